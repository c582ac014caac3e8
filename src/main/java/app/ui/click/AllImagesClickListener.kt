/*
 * Click handler for AllImagesActivity, chosen by kind. A kind of 0 opens the system cast settings
 * screen. Any other value logs a back event when a session exists. It then either delays
 * navigation, when the screen was opened from home with ads enabled, or finishes the activity.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import app.settings.AppPreferences as PrefsHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import app.settings.AppSession
import analytics.Analytics

class AllImagesClickListener(private val activity: AllImagesActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            0 -> {
                activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
            }else -> {
                if (AppSession.current() != null) {
                    Analytics.logEvent(activity.screenName, "TVCast_image_back")
                }
                if (activity.fromHome && PrefsHelper.isShowAds()) {
                    activity.navigateAfterDelay()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
