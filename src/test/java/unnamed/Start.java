/*
 * Boots MainActivity under Robolectric, taps Start, then advances the simulated clock one second
 * at a time, printing the screen after launch and after each second.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** The README's start: runs the app on Robolectric as its Android host and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        show(app.get(), "launch");
        System.out.println("tap Start: " + app.get().tap("Start"));
        for (int s = 1; s <= 3; s++) {
            // This moves only Robolectric's clock; tasks that become due run at the next
            // main-Looper idle inside show.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            show(app.get(), s + " s");
        }
        app.destroy();
    }

    static void show(MainActivity a, String when) throws InterruptedException {
        // The sleep is real time and leaves Robolectric's clock alone; idle then runs whatever
        // reached the main Looper, so the printed screen has settled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(when + ": " + a.screen());
    }
}
