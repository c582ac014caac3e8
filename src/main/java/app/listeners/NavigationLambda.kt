/*
 * Opens the image or video picker from one of two host screens when invoked as a no-argument
 * callback. The action selects which activity type the host is cast to: 0 for HomeScreenActivity,
 * anything else for ScreenMirroringActivity. The request code picks the target: 102 opens
 * AllImagesActivity, 103 opens GetVideosActivity.
 */
package app.listeners

import android.content.Intent
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import base.BaseActivity

class NavigationLambda(private val request: Int, private val action: Int, private val host: BaseActivity<*>) :
    Function0<Unit> {
    override fun invoke() {
        // A host that is not of the expected type throws ClassCastException. Request codes other
        // than 102 and 103 do nothing.
        if (action == 0) {
            when (request) {
                102 -> {
                    val activity = host as HomeScreenActivity
                    val intent = Intent(activity, AllImagesActivity::class.java)
                    // Every branch passes isFromHome as false, even when the host is
                    // HomeScreenActivity.
                    intent.putExtra("isFromHome", false)
                    activity.startActivity(intent)
                }

                103 -> {
                    val activity = host as HomeScreenActivity
                    val intent = Intent(activity, GetVideosActivity::class.java)
                    intent.putExtra("isFromHome", false)
                    activity.startActivity(intent)
                }
            }
        } else {
            when (request) {
                102 -> {
                    val activity = host as ScreenMirroringActivity
                    val intent = Intent(activity, AllImagesActivity::class.java)
                    intent.putExtra("isFromHome", false)
                    activity.startActivity(intent)
                }

                103 -> {
                    val activity = host as ScreenMirroringActivity
                    val intent = Intent(activity, GetVideosActivity::class.java)
                    intent.putExtra("isFromHome", false)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
