/*
 * Holds six suspend blocks in one class, picked by the kind byte: read a text asset, compare state
 * versions, switch a player's payload, synthesize and play an alarm tone, or store a level or a
 * source in preferences. A caller runs it through invoke, which calls create to make a fresh
 * instance bound to the given value and then runs invokeSuspend on it. Kinds 0, 1, 4 and 5 take
 * the invoke value as their receiver, while kinds 2 and 3 carry the Player given at construction.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import kotlin.Result.Failure;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class TaskContinuation extends ContinuationImpl implements Collector {
    /**
     * Selects the block; create copies it into each new instance.
     */
    public final byte kind;
    /**
     * Input for the block: a Context, State, Source, String or Config, depending on kind.
     */
    public final Object arg;
    /**
     * Set by create from the invoke value, or holds the Player for kinds 2 and 3.
     */
    public Object receiver;

    public TaskContinuation(Object argument, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.arg = argument;
    }

    public TaskContinuation(Player player, Object argument, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.receiver = player;
        this.arg = argument;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 and 1 return the block's own result, which is a text, a Boolean or the
        // suspension marker; other kinds return Unit regardless.
        switch (this.kind) {
            case (byte) 0:
                return ((TaskContinuation) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(unit);
            case (byte) 1:
                return ((TaskContinuation) create((Continuation) completion, (State) value)).invokeSuspend(unit);
            case (byte) 2:
                ((TaskContinuation) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(unit);
                return unit;
            case (byte) 3:
                ((TaskContinuation) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(unit);
                return unit;
            case (byte) 4:
                ((TaskContinuation) create((Continuation) completion, (MutablePreferences) value)).invokeSuspend(unit);
                return unit;
            default:
                ((TaskContinuation) create((Continuation) completion, (MutablePreferences) value)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // Builds a new instance per call so each run has its own receiver; kinds 2 and 3 ignore
        // value and pass the Player on.
        Object argument = this.arg;
        switch (this.kind) {
            case (byte) 0: {
                TaskContinuation taskContinuation = new TaskContinuation((Context) argument, continuation, (byte) 0);
                taskContinuation.receiver = value;
                return taskContinuation;
            }
            case (byte) 1: {
                TaskContinuation taskContinuation = new TaskContinuation((State) argument, continuation, (byte) 1);
                taskContinuation.receiver = value;
                return taskContinuation;
            }
            case (byte) 2:
                return new TaskContinuation((Player) this.receiver, (Source) argument, continuation, (byte) 2);
            case (byte) 3:
                return new TaskContinuation((Player) this.receiver, (String) argument, continuation, (byte) 3);
            case (byte) 4: {
                TaskContinuation taskContinuation = new TaskContinuation((Config) argument, continuation, (byte) 4);
                taskContinuation.receiver = value;
                return taskContinuation;
            }
            default: {
                TaskContinuation taskContinuation = new TaskContinuation((String) argument, continuation, (byte) 5);
                taskContinuation.receiver = value;
                return taskContinuation;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean notNewer = false;
        Unit unit = Unit.INSTANCE;
        Object argument = this.arg;
        switch (this.kind) {
            case (byte) 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                // Rethrows a failed resume result before any work; every block starts this way.
                Utils.throwOnFailure(result);
                Context context = (Context) argument;
                Object text;
                try {
                    // Reads the whole asset in 8192-char chunks. Any Throwable, including a
                    // missing file, yields an empty string instead of a failure.
                    InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("THIRD_PARTY_NOTICES.md"), Charsets.UTF_8);
                    try (Reader reader = new BufferedReader(inputStreamReader, 8192)) {
                        StringWriter stringWriter = new StringWriter();
                        char[] buffer = new char[8192];
                        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                            stringWriter.write(buffer, 0, read);
                        }
                        text = stringWriter.toString();
                    }
                } catch (Throwable th) {
                    text = new Failure(th);
                }
                if (text instanceof Failure) {
                    text = "";
                }
                return text;
            }
            case (byte) 1: {
                Utils.throwOnFailure(result);
                State current = (State) this.receiver;
                // True only when the current state is Ordered with a version at most the
                // argument's. Current 4 against argument 4 gives true, 5 against 4 gives false,
                // and a non-Ordered current gives false.
                if (current instanceof Ordered && ((Ordered) current).version <= ((Ordered) ((State) argument)).version) {
                    notNewer = true;
                }
                return Boolean.valueOf(notNewer);
            }
            case (byte) 2: {
                Utils.throwOnFailure(result);
                PlaybackState playbackState = ((Player) this.receiver).playback;
                Source source = (Source) argument;
                Payload payload = Utils.toPayload(source.name);
                // The queue is cleared only when the payload changes; the same payload keeps
                // queued items.
                if (!payload.equals(playbackState.payload)) {
                    playbackState.payload = payload;
                    playbackState.queue.clear();
                }
                return unit;
            }
            case (byte) 3: {
                Utils.throwOnFailure(result);
                PlaybackState playbackState = ((Player) this.receiver).playback;
                Payload payload = Utils.toPayload((String) argument);
                // A non-positive rate of the alarm stream means none was reported, so 48000 Hz is
                // used.
                int nativeOutputSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_ALARM);
                int sampleRate = nativeOutputSampleRate > 0 ? nativeOutputSampleRate : 48000;
                AudioTrack audioTrack = (AudioTrack) playbackState.track;
                if (audioTrack != null) {
                    // Each stop step has its own try, so one failing call does not skip the others
                    // before release.
                    try {
                        audioTrack.pause();
                    } catch (Throwable th) {
                    }
                    try {
                        audioTrack.flush();
                    } catch (Throwable th) {
                    }
                    try {
                        audioTrack.stop();
                    } catch (Throwable th) {
                    }
                    audioTrack.release();
                }
                // The synthesized tone is repeated four times. For example, 1000 samples give 4000
                // shorts, and the buffer is 4000 × 2 bytes per 16-bit mono sample, or 8000 bytes.
                short[] pcm = Utils.synthesize(Helpers.listOf(new Tone(CompressionMode.COMPRESSIONS, 110, 5000, sampleRate)), payload);
                int length = pcm.length;
                int total = length * 4;
                short[] looped = new short[total];
                for (int i = 0; i < total; i++) {
                    looped[i] = pcm[i % pcm.length];
                }
                AudioTrack track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setTransferMode(AudioTrack.MODE_STATIC).setBufferSizeInBytes(length * 2 * 4).build();
                // Static mode needs the data written before play. The track is stored and played
                // only when all samples were accepted; otherwise it is released.
                if (track.write(looped, 0, total) == total) {
                    playbackState.track = track;
                    track.play();
                } else {
                    track.release();
                }
                return unit;
            }
            case (byte) 4: {
                MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
                Utils.throwOnFailure(result);
                // Stores the configured level under the level key.
                Integer level = new Integer(((Config) argument).level);
                mutablePreferences.set(PreferenceKeys.LEVEL_KEY, level);
                return unit;
            }
            default: {
                MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
                Utils.throwOnFailure(result);
                // Stores the argument under the source key.
                mutablePreferences.set(PreferenceKeys.SOURCE_KEY, argument);
                return unit;
            }
        }
    }
}
