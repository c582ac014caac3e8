/*
 * Click handler for GetVideosActivity, selected by kind. A kind of 0 logs a cast-button event and
 * opens PickCastDeviceActivity. Every other value logs a video back event and leaves the screen.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import app.settings.AppPreferences as PrefsHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import app.settings.AppSession
import analytics.Analytics

class GetVideosClickListener(private val activity: GetVideosActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(this.kind){
            0 -> {
                // Events are logged only when AppSession.current() returns a session; the
                // navigation after it runs either way.
                if (AppSession.current() != null) {
                    Analytics.logEvent(activity.screenName, "Cast_button")
                }
                activity.startActivity(Intent(activity, PickCastDeviceActivity::class.java))
            }else -> {
                if (AppSession.current() != null) {
                    Analytics.logEvent(activity.screenName, "TVCast_video_back")
                }
                // When opened from home with ads on, leaving goes through navigateAfterDelay;
                // otherwise the activity simply finishes.
                if (activity.fromHome && PrefsHelper.isShowAds()) {
                    activity.navigateAfterDelay()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
