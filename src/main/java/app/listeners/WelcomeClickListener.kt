/*
 * Handles two buttons of WelcomeScreen by flag. Flag 0 logs Onboarding_Startbtn when
 * AppSession.currentUser() is non-null, then opens LanguagesActivity and finishes the welcome
 * screen so Back does not return to it. Any other flag opens a document link in a viewer app.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WelcomeScreen
import app.settings.AppSession
import analytics.Analytics

class WelcomeClickListener(val welcomeScreen: WelcomeScreen, val flag: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val act = welcomeScreen
        val i = flag
        if (i != 0) {
            // If no installed app can open the link, the ActivityNotFoundException is caught and a
            // short toast (duration 0) is shown instead.
            try {
                act.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(act, act.getResources().getString(R.string.document_not_supported), 0)
                    .show()
            }
        } else {
            if (AppSession.currentUser() != null) {
                Analytics.logEvent(act.screenName, "Onboarding_Startbtn")
            }
            act.startActivity(Intent(act, LanguagesActivity::class.java))
            // finish runs after startActivity, so the languages screen is already launched when
            // the welcome screen closes.
            act.finish()
        }
    }
}
