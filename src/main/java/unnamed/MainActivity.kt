package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The start: opens the settings store, runs the view model and composes the main screen on each state. */
class MainActivity : Activity() {
    private val job = SupervisorJob()
    lateinit var vm: vr0
    /** The composer of the last frame. */
    var last: zu? = null
    private val volume = s8()

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        val store = DataStoreImpl(jq(File(filesDir, "datastore/settings.preferences_pb")), emptyList<Any>(), os(),
            CoroutineScope(job + Dispatchers.IO))
        vm = vr0(applicationContext, store, Player(CoroutineScope(job + Dispatchers.Default.limitedParallelism(1))),
            CoroutineScope(job + Dispatchers.Default))
        val main = Handler(mainLooper)
        CoroutineScope(job + Executor { main.post(it) }.asCoroutineDispatcher()).launch { vm.l.collect { show(it) } }
    }

    private fun show(state: qr0) {
        val c = zu(this, last)
        val m = resources.displayMetrics
        DisclaimerVolumeLayout(state, tt { vm.showNotices() }, tt { vm.hideNotices() }, eu { vm.selectSource(it as Source) },
            tt { vm.start() }, eb0 { volume }, tt { vm.stop() }, eu { vm.selectReminder(it as Config) })
            .c(s9(yk(m.density, resources.configuration.fontScale), qg.b(m.widthPixels, m.heightPixels, 5)), c, 0)
        last = c
    }

    /** The texts of the screen, in order. */
    fun screen(): List<String> = last?.texts ?: emptyList()

    /** Taps the control with this label; false if the screen has none. */
    fun tap(label: String) = last?.tap(label) ?: false

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
