package app.tracking

import android.app.Activity
import java.lang.ref.WeakReference

/** The screen currently registered as in front (PreviewImage registers itself while it lives). */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null

    val activity: Activity? get() = current?.get()

    @JvmStatic
    fun register(activity: Activity) {
        current = WeakReference(activity)
    }

    @JvmStatic
    fun unregister() {
        current = null
    }
}
