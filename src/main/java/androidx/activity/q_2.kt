package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory

// Builds the lazily created parts of a ComponentActivity; [c] picks which one.
class q_2(val d: ComponentActivity, val c: Int) :
    Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (c) {
            0 -> SavedStateViewModelFactory(
                d.application,
                d, d.intent?.extras
            )
            // Returns Unit; used as the callback FullyDrawnReporter runs.
            1 -> d.reportFullyDrawn()
            2 -> FullyDrawnReporter(
                d.reportFullyDrawnExecutor,
                q_2(d, 1) as () -> Unit
            )
            else -> {
                val dispatcher = OnBackPressedDispatcher(e_2(d, 1))
                // Below API 33 the dispatcher is returned without a back invoker observer.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The back invoker observer has to be added on the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread the dispatcher is returned before the observer is
                        // added.
                        Handler(Looper.getMainLooper()).post(r_2(0, d, dispatcher))
                    } else {
                        d.addObserverForBackInvoker(dispatcher)
                    }
                }
                dispatcher
            }
        }
    }
}
