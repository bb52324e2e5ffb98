/*
 * Runs the whole app under Robolectric. It launches MainActivity, drives it through the texts and
 * taps of its last frame, and checks ScreenState, the Player and the settings file. The shadow
 * clock moves only when advanced, so the tests can assert exact millisecond values. await lets the
 * background coroutines catch up while it runs the frames posted to the main looper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.*;
import android.media.*;
import android.os.*;
import dev.alcini.cprbeat.R;
import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppTest.WholeWrite.class)
public class AppTest {
    // Takes every sample written; Robolectric's own write returns 0.
    @Implements(AudioTrack.class)
    public static class WholeWrite extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] d, int off, int n, int f, boolean b) {
            return n;
        }
    }

    ActivityController<MainActivity> ctl;

    MainActivity launch() {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        return ctl.get();
    }

    ScreenState st() {
        return ctl.get().getVm().getState().getValue();
    }

    static void await(BooleanSupplier c) throws InterruptedException {
        // Gives up after 250 polls of 20 ms, about five seconds, and fails the test.
        for (int n = 0; !c.getAsBoolean(); n++) {
            assertTrue(n < 250);
            Thread.sleep(20);
            // Idling the main looper runs the posted show calls that build new frames.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void end() {
        if (ctl != null) ctl.destroy();
    }

    @Test
    public void launchShowsDisclaimerTimerIdleAndLowVolume() throws Exception {
        MainActivity a = launch();
        // The timer appears only once the first frame has been composed.
        await(() -> a.screen().contains("00:00"));
        List<String> s = a.screen();
        assertTrue(s.containsAll(List.of("Start", a.getString(R.string.volume_low))));
        assertEquals(a.getString(R.string.main_disclaimer), s.get(s.size() - 1));
    }

    @Test
    public void startTicksCatchesUpAndStopFreezes() throws Exception {
        // Setting the alarm volume before launch keeps the low-volume warning off.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 7, 0);
        MainActivity a = launch();
        // The tap is retried until a frame with Start exists.
        await(() -> a.tap("Start"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        await(() -> a.screen().contains("00:01"));
        assertFalse(a.screen().contains(a.getString(R.string.volume_low)));
        long now = SystemClock.elapsedRealtime();
        // A deadline 240500 ms in the past with a 120000 ms period misses reminders at now -
        // 240500, now - 120500 and now - 500. The count therefore reaches 3, and the next deadline
        // is now + 119500.
        a.getVm().setTicker(new Ticker(now - 240500, ReminderPeriod.TWO_MINUTES));
        await(() -> st().reminderCount == 3);
        assertEquals(now + 119500, a.getVm().getTicker().getDeadline());
        assertEquals(119500, st().nextReminderMs);
        // The cue is at its full 5000 ms, so it counts from the catch-up rather than from the
        // missed deadline.
        assertEquals(5000, st().cueMsLeft);
        assertTrue(a.tap("Stop"));
        // The sleeps give the poll loops time to run, so a changed elapsed value would show the
        // clock still counting.
        Thread.sleep(300);
        long i = st().elapsedMs;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Thread.sleep(300);
        assertEquals(i, st().elapsedMs);
        assertFalse(st().running);
    }

    @Test
    public void savedSettingsApplyAtLaunch() throws Exception {
        CoroutineScope io = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        DataStoreImpl store = new DataStoreImpl(new FileStorage(new File(RuntimeEnvironment.getApplication().getFilesDir(), "datastore/settings.preferences_pb")), List.of(), new NoOpCorruptionHandler(), io);
        // Kind 4 saves Config level 1 and kind 5 saves the name CLICK, both straight into the file
        // the app opens.
        for (TaskContinuation t : List.of(new TaskContinuation(new Config(1), null, (byte) 4), new TaskContinuation("CLICK", null, (byte) 5))) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.updateData(new CollectState(t, null, (byte) 0), c));
        }
        // Cancels this store's scope before the app opens its own store on the same file.
        CoroutineScopeKt.cancel(io, null);
        Player p = launch().getVm().getPlayer();
        await(() -> p.playback.payload == Payload.CLICK);
        assertEquals(1, st().reminderLevel);
        assertEquals("CLICK", st().source.name);
        p.playback.queue.add("cached");
        // Setting the same source keeps the queued entry, while a different source clears the
        // queue.
        await(p.setSource(new Source("CLICK"))::isCompleted);
        assertEquals(1, p.playback.queue.size());
        await(p.setSource(new Source("WOOD"))::isCompleted);
        assertTrue(p.playback.queue.isEmpty());
    }

    @Test
    public void choicesAreSavedAndReadAfterRestart() throws Exception {
        MainActivity a = launch();
        await(() -> a.tap("WOOD") && a.tap("ONE_MINUTE"));
        await(() -> st().reminderLevel == 1 && st().source.name.equals("WOOD"));
        ctl.destroy();
        // A fresh launch has to read both choices back from the file.
        launch();
        await(() -> st().source != null);
        assertEquals("WOOD", st().source.name);
        assertEquals(1, st().reminderLevel);
    }

    @Test
    public void beatIsSynthesizedAndPlayed() throws Exception {
        short[] pcm = Utils.synthesize(List.of(new Tone(CompressionMode.COMPRESSIONS, 110, 5000, 48000)), Payload.BEEP);
        // At 110 bpm and 48000 Hz one beat is 26181 samples. A 50 ms beep fills samples 0 to 2399,
        // so sample 2400 is silent.
        assertEquals(26181, pcm.length);
        assertNotEquals(0, pcm[10]);
        assertEquals(0, pcm[2400]);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        Player p = new Player(scope);
        await(p.preview("BEEP")::isCompleted);
        AudioTrack t = (AudioTrack) p.playback.track;
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, t.getPlayState());
        assertEquals(48000, t.getSampleRate());
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void noticesShowTheAssetWholeOrEmpty() throws Exception {
        MainActivity a = launch();
        String text = Files.readString(Paths.get("src/main/assets/THIRD_PARTY_NOTICES.md"));
        await(() -> a.tap("Notices"));
        await(() -> a.screen().contains(text));
        assertEquals(text, st().noticesText);
        // The system assets lack the notices file, so the kind-0 task falls back to an empty
        // string.
        ContextWrapper none = new ContextWrapper(a) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertEquals("", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new TaskContinuation(none, null, (byte) 0)));
    }
}
