/*
 * Wires the app on one SupervisorJob: a settings store on the IO dispatcher, a Player on a
 * single-threaded Default slice, and a view model on Default. Each state the view model emits is
 * composed on the main thread into a new Composer, which is given the previous frame's composer.
 * The last frame answers screen() and tap().
 */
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
    lateinit var vm: MainViewModel
    /** The composer of the last frame. */
    var last: Composer? = null
    private val volume = VolumeInfo()

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        val store = DataStoreImpl(FileStorage(File(filesDir, "datastore/settings.preferences_pb")), emptyList<Any>(), NoOpCorruptionHandler(),
            CoroutineScope(job + Dispatchers.IO))
        // limitedParallelism(1) makes the player's tasks run one after another.
        vm = MainViewModel(applicationContext, store, Player(CoroutineScope(job + Dispatchers.Default.limitedParallelism(1))),
            CoroutineScope(job + Dispatchers.Default))
        val main = Handler(mainLooper)
        // Posting through the main Handler makes show run on the main thread, in emission order.
        CoroutineScope(job + Executor { main.post(it) }.asCoroutineDispatcher()).launch { vm.state.collect { show(it) } }
    }

    private fun show(state: ScreenState) {
        val c = Composer(this, last)
        val m = resources.displayMetrics
        DisclaimerVolumeLayout(state, Func0 { vm.showNotices() }, Func0 { vm.hideNotices() }, Func1 { vm.selectSource(it as Source) },
            Func0 { vm.start() }, ReadOnlyState { volume }, Func0 { vm.stop() }, Func1 { vm.selectReminder(it as Config) })
            .doInvoke(BoxWithConstraintsScope(Density(m.density, resources.configuration.fontScale), ConstraintsKt.create(m.widthPixels, m.heightPixels, 5)), c, 0)
        last = c
    }

    /** The texts of the screen, in order. */
    fun screen(): List<String> = last?.texts ?: emptyList()

    /** Taps the control with this label; false if the screen has none. */
    fun tap(label: String) = last?.tap(label) ?: false

    override fun onDestroy() {
        // Cancelling the shared job ends the store, the player, the view model and the state
        // collection together.
        job.cancel()
        super.onDestroy()
    }
}
