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

/** View model: b the settings store, h the reminder ticker, i start time, j end of the reminder cue, l the screen state. */
class MainViewModel(val ctx: Context, val b: DataStoreImpl, val player: Player, val scope: CoroutineScope) {
    @Volatile var h: Ticker? = null
    @Volatile var i = 0L
    @Volatile var j = 0L
    val l = MutableStateFlow(ScreenState(false, null, 0, 0, null, 0, 0, 0, 0, null, low()))

    init {
        CoroutineBuilders.launch(scope, null, ClockPollLoop(this, null, 0), 3)
        CoroutineBuilders.launch(scope, null, ClockPollLoop(this, null, 1), 3)
    }

    private fun low() = (ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .run { getStreamVolume(AudioManager.STREAM_ALARM) * 2 < getStreamMaxVolume(AudioManager.STREAM_ALARM) }

    fun start() {
        val now = SystemClock.elapsedRealtime()
        val p = ReminderPeriod.values()[l.value.c]
        val k = low()
        i = now
        j = 0
        h = Ticker(now + p.a(), p)
        l.update { ScreenState.a(it, true, null, 0, 0, null, 0, 0, 0, 0, null, k, 542) }
    }

    fun stop() {
        h = null
        l.update { ScreenState.a(it, false, null, 0, 0, null, 0, 0, 0, 0, null, false, 2046) }
    }

    @Suppress("UNCHECKED_CAST")
    fun showNotices() = scope.launch {
        notices(withContext(Dispatchers.IO, TaskContinuation(ctx, null, 0) as suspend CoroutineScope.() -> Any?))
    }

    fun hideNotices() = notices(null)

    private fun notices(text: Any?) = l.update { ScreenState.a(it, false, null, 0, 0, null, 0, 0, 0, 0, text, false, 1535) }

    private val prefs = ObjectHolder(b, 7.toByte())

    fun selectSource(s: Source) {
        CoroutineBuilders.launch(scope, null, SettingsEdit(prefs, TaskContinuation(s.name, null, 5), null), 3)
        player.preview(s.name)
    }

    fun selectReminder(c: Config) = CoroutineBuilders.launch(scope, null, SettingsEdit(prefs, TaskContinuation(c, null, 4), null), 3)
}

/** Reminder ticker: a next deadline (elapsedRealtime ms), b period. */
class Ticker(var a: Long, val b: ReminderPeriod) {
    fun c(now: Long) = if (b === ReminderPeriod.OFF) 0L else maxOf(0L, a - now)
}

enum class ReminderPeriod(private val ms: Long) {
    OFF(0), ONE_MINUTE(60000), TWO_MINUTES(120000);

    fun a() = ms
}

/** Applies each stored settings value to the screen state and the player. */
class SettingsCollector(val o: MainViewModel, scope: CoroutineScope?, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val p = value as MutablePreferences
        val s = Source(p.get(PreferenceKeys.STRING_KEY) as String? ?: Payload.items[0].name)
        val level = p.get(PreferenceKeys.INT_KEY) as Int? ?: 0
        o.l.update { ScreenState.a(it, false, s, level, 0, null, 0, 0, 0, 0, null, false, 2041) }
        o.player.setSource(s)
        val period = ReminderPeriod.values()[level]
        if (o.h.let { it != null && it.b !== period }) o.h = Ticker(SystemClock.elapsedRealtime() + period.a(), period)
    }
}

fun <T> MutableStateFlow<T>.h(expect: T, update: T) = compareAndSet(expect, update)

/** Cached measurements: b circle scale, a timer height, c scrolling. */
class LayoutMetrics(@JvmField val b: Float, @JvmField val a: Float) {
    @JvmField val c = b < 1f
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
        @JvmField val items: List<Payload> = entries
    }
}

class Source(@JvmField val name: String)

class Tone(@JvmField val mode: CompressionMode, @JvmField val bpm: Int, @JvmField val pause: Int, @JvmField val rate: Int)
