/*
 * Handles a click on a dialog view, with the flag naming both the host activity and the action.
 * Flags 0 and 1 retry splash-screen setup only when their check passes; otherwise the dialog stays
 * open so the user can press again. Flag 2 logs which web page was left and closes it, and flag 3
 * and every other value open InAPPActivity with "inappscreen" set to "direct". Each branch casts
 * activity to its expected type, so a flag paired with the wrong activity throws
 * ClassCastException.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.WebBrowserActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import app.settings.AppSession
import analytics.Analytics
import app.utils.ActivityUtils
import base.BaseActivity

class DialogClickListener(
    val activity: BaseActivity<*>,
    val dialog: androidx.appcompat.app.AlertDialog,
    val flag: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                val splashScreen: ActivitySplashScreen = activity as ActivitySplashScreen
                // When com.bumptech.glide.d_2.N returns false, nothing happens and the dialog
                // stays showing.
                if (com.bumptech.glide.d_2.N(splashScreen)) {
                    dialog.dismiss()
                    splashScreen.initSplashData()
                }
            }
            1 -> {
                val activity2: NewSplashScreenActivity = activity as NewSplashScreenActivity
                // Offline clicks do nothing, so the dialog remains until a click finds the device
                // online.
                if (ActivityUtils.isOnline(activity2)) {
                    dialog.dismiss()
                    activity2.loadConfigOrShowNoInternet()
                }
            }
            2 -> {
                val webBrowserActivity: WebBrowserActivity = activity as WebBrowserActivity
                Log.e("TAG", "onCreateUrl: " + webBrowserActivity.intent.getStringExtra("URL"))
                val stringExtra = webBrowserActivity.intent.getStringExtra("URL")!!
                if (stringExtra.contains("https://youtube.com/") && AppSession.currentUser() != null
                ) {
                    Analytics.logEvent("Youtube_Screen", "Youtube_back")
                }
                val stringExtra2 = webBrowserActivity.intent.getStringExtra("URL")!!
                if (stringExtra2.contains("https://vimeo.com/") && AppSession.currentUser() != null
                ) {
                    Analytics.logEvent("Vimeo_Screen", "Vimeo_back")
                }
                val stringExtra3 = webBrowserActivity.intent.getStringExtra("URL")!!
                if (stringExtra3.contains("https://www.google.com/") && AppSession.currentUser() != null
                ) {
                    Analytics.logEvent("ChromeCast_Screen", "ChromeCast_back")
                }
                // Dismissing and finishing happen whatever the URL was.
                dialog.dismiss()
                webBrowserActivity.finish()
            }
            3 -> {
                val getVideosActivity: GetVideosActivity = activity as GetVideosActivity
                getVideosActivity.startActivity(
                    Intent(
                        getVideosActivity,
                        InAPPActivity::class.java
                    ).putExtra("inappscreen", "direct")
                )
                dialog.dismiss()
            }
            else -> {
                // Reached for any flag other than 0 to 3; for example, 7 also lands here and needs
                // a PhotosViewActivity.
                val photosViewActivity: PhotosViewActivity = activity as PhotosViewActivity
                photosViewActivity.startActivity(
                    Intent(photosViewActivity, InAPPActivity::class.java).putExtra(
                        "inappscreen",
                        "direct"
                    )
                )
                dialog.dismiss()
            }
        }
    }
}
