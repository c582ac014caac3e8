package events

import android.app.Activity
import java.lang.ref.WeakReference

/** Tracks the casting screen in front: register on create, unregister or reset when it closes. */
object EventBus {
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    fun register(activity: Activity) {
        current = WeakReference(activity)
    }

    @JvmStatic
    fun unregister() {
        current = null
    }

    @JvmStatic
    fun reset() = unregister()

    @JvmStatic
    fun current(): Activity? = current?.get()
}
