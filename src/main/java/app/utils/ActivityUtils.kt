package app.utils

import android.app.Activity
import android.content.Context

/** Activity and network checks. */
object ActivityUtils {
    /** Whether the activity can still show a dialog. */
    @JvmStatic
    fun isAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** Whether the active network is connected. */
    @JvmStatic
    fun isOnline(context: Context): Boolean = com.bumptech.glide.d_2.N(context)
}
