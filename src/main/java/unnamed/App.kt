/*
 * Keeps the screen state in a StateFlow and changes it from user actions and from stored settings.
 * Two ClockPollLoop coroutines start with the view model and live on its scope. start() and stop()
 * set the volatile ticker and start time that other coroutines read, and a null ticker means
 * stopped. Edits reach the store through SettingsEdit, and SettingsCollector maps each stored
 * value back onto the state and the Player. Every state change goes through ScreenState.copy,
 * whose mask decides which fields survive.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View model: the settings store, the reminder ticker, start time, end of the reminder cue and the screen state. */
class MainViewModel(val ctx: Context, val store: DataStoreImpl, val player: Player, val scope: CoroutineScope) {
    /**
     * Null while stopped. SettingsCollector replaces it only when it is non-null, so a stored
     * level never starts the ticker.
     */
    @Volatile var ticker: Ticker? = null
    @Volatile var startTime = 0L
    @Volatile var cueEndTime = 0L
    val state = MutableStateFlow(ScreenState(false, null, 0, 0, null, 0, 0, 0, 0, null, lowVolume()))

    init {
        // Kinds 0 and 1 run on scope, so cancelling scope ends both.
        CoroutineBuilders.launch(scope, null, ClockPollLoop(this, null, 0), 3)
        CoroutineBuilders.launch(scope, null, ClockPollLoop(this, null, 1), 3)
    }

    /**
     * True when the alarm stream is below half its maximum. With a maximum of 7, volume 3 gives 6
     * < 7, which is true; volume 4 gives 8 < 7, which is false.
     */
    private fun lowVolume() = (ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .run { getStreamVolume(AudioManager.STREAM_ALARM) * 2 < getStreamMaxVolume(AudioManager.STREAM_ALARM) }

    fun start() {
        val now = SystemClock.elapsedRealtime()
        // The stored level indexes ReminderPeriod by ordinal. OFF gives a deadline of now, and
        // Ticker.remaining then returns 0.
        val period = ReminderPeriod.values()[state.value.reminderLevel]
        val low = lowVolume()
        startTime = now
        cueEndTime = 0
        ticker = Ticker(now + period.millis(), period)
        // Mask 542 keeps the source, reminder level, d, e and notices text. Running becomes true,
        // low volume is read again, and the reminder, cue, count and elapsed fields restart at 0.
        state.update { ScreenState.copy(it, true, null, 0, 0, null, 0, 0, 0, 0, null, low, 542) }
    }

    fun stop() {
        ticker = null
        // Mask 2046 keeps every field except running, so the elapsed time and reminder count stay
        // on screen after stopping.
        state.update { ScreenState.copy(it, false, null, 0, 0, null, 0, 0, 0, 0, null, false, 2046) }
    }

    @Suppress("UNCHECKED_CAST")
    fun showNotices() = scope.launch {
        // The kind-0 task runs on the IO dispatcher, and its result becomes the notices text.
        // AppTest shows it yields an empty string when the asset cannot be read.
        notices(withContext(Dispatchers.IO, TaskContinuation(ctx, null, 0) as suspend CoroutineScope.() -> Any?))
    }

    fun hideNotices() = notices(null)

    /**
     * Mask 1535 replaces only the notices text, and null hides it.
     */
    private fun notices(text: Any?) = state.update { ScreenState.copy(it, false, null, 0, 0, null, 0, 0, 0, 0, text, false, 1535) }

    private val prefs = ObjectHolder(store, 7.toByte())

    fun selectSource(s: Source) {
        CoroutineBuilders.launch(scope, null, SettingsEdit(prefs, TaskContinuation(s.name, null, 5), null), 3)
        // The preview starts at once and does not wait for the save launched above.
        player.preview(s.name)
    }

    fun selectReminder(c: Config) = CoroutineBuilders.launch(scope, null, SettingsEdit(prefs, TaskContinuation(c, null, 4), null), 3)
}

/** Reminder ticker: the next deadline (elapsedRealtime ms) and the period. */
class Ticker(var deadline: Long, val period: ReminderPeriod) {
    /**
     * Clamped at 0 once the deadline has passed: a deadline of 1000 at now 1500 gives 0, not -500.
     */
    fun remaining(now: Long) = if (period === ReminderPeriod.OFF) 0L else maxOf(0L, deadline - now)
}

enum class ReminderPeriod(private val ms: Long) {
    OFF(0), ONE_MINUTE(60000), TWO_MINUTES(120000);

    fun millis() = ms
}

/** Applies each stored settings value to the screen state and the player. */
class SettingsCollector(val owner: MainViewModel, scope: CoroutineScope?, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val p = value as MutablePreferences
        // A missing sound falls back to the first payload, BEEP, and a missing level falls back to
        // 0, OFF.
        val s = Source(p.get(PreferenceKeys.SOURCE_KEY) as String? ?: Payload.items[0].name)
        val level = p.get(PreferenceKeys.LEVEL_KEY) as Int? ?: 0
        owner.state.update { ScreenState.copy(it, false, s, level, 0, null, 0, 0, 0, 0, null, false, 2041) }
        owner.player.setSource(s)
        val period = ReminderPeriod.values()[level]
        // A running ticker whose period changed restarts from now with the new period.
        if (owner.ticker.let { it != null && it.period !== period }) owner.ticker = Ticker(SystemClock.elapsedRealtime() + period.millis(), period)
    }
}

fun <T> MutableStateFlow<T>.compareAndSwap(expect: T, update: T) = compareAndSet(expect, update)

/** Cached measurements: circle scale, timer height, scrolling. */
class LayoutMetrics(@JvmField val scale: Float, @JvmField val timerHeight: Float) {
    @JvmField val scrolling = scale < 1f
}

class VolumeInfo

/** Runs playback tasks (kinds 2 and 3) one at a time on its scope. */
class Player(private val scope: CoroutineScope) {
    @JvmField val playback = PlaybackState()

    fun setSource(s: Source) = CoroutineBuilders.launch(scope, null, TaskContinuation(this, s, null, 2), 3)

    fun preview(name: String) = CoroutineBuilders.launch(scope, null, TaskContinuation(this, name, null, 3), 3)
}

class PlaybackState {
    @JvmField var payload: Any? = null
    @JvmField val queue = ClearableList()
    @JvmField var track: Any? = null
}

/** The sound of one beat: tone Hz and click length ms. */
enum class Payload(@JvmField val hz: Int, @JvmField val ms: Int) {
    BEEP(880, 50), CLICK(2000, 10), WOOD(1200, 25);

    companion object {
        /**
         * Order matters, because the first entry is the default sound in SettingsCollector and in
         * Utils.toPayload.
         */
        @JvmField val items: List<Payload> = entries
    }
}

class Source(@JvmField val name: String)

class Tone(@JvmField val mode: CompressionMode, @JvmField val bpm: Int, @JvmField val pause: Int, @JvmField val rate: Int)
