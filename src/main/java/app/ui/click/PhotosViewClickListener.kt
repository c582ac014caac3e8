/*
 * Click handler for PhotosViewActivity, chosen by kind. A kind of 0 logs a cast-button event. It
 * opens the device picker when com.bumptech.glide.d_2.N returns true, and otherwise calls
 * onCastUnavailable. Other values log a back event and finish the activity.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import app.settings.AppSession
import analytics.Analytics

class PhotosViewClickListener(private val activity: PhotosViewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            0 -> {
                // Logging needs a current session, but the cast check and navigation below run
                // without one.
                if (AppSession.current() != null) {
                    Analytics.logEvent(activity.screenTag, "Cast_button")
                }
                if (com.bumptech.glide.d_2.N(activity)) {
                    activity.startActivity(Intent(activity, PickCastDeviceActivity::class.java))
                } else {
                    activity.onCastUnavailable()
                }
            }else -> {
                if (AppSession.current() != null) {
                    Analytics.logEvent(activity.screenTag, "TVCast_image_back")
                }
                activity.finish()
            }
        }
    }
}
