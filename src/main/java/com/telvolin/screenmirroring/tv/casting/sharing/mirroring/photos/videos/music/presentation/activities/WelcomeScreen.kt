/*
 * Shows the onboarding screen. It inflates the welcome layout and requires each expected child
 * view to exist. It logs a screen event when a session instance exists, then gives the start
 * button and the privacy-policy text their own WelcomeClickListener, differing only by an integer
 * argument.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.settings.AppPreferences
import app.settings.AppSession
import analytics.Analytics
import app.ui.binding.ActivityWelcomeScreenBinding
import util.Log2 as ViewUtils
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.listeners.WelcomeClickListener

class WelcomeScreen : BaseActivity<ViewBinding>() {
    val screenName = "Onboarding_Screen"

    /**
     * All seven ids must be present, but only start and tvprivacyPolicy are stored in the binding.
     * The other five are checked for presence only.
     */
    override fun inflateBinding(): ActivityWelcomeScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_welcome_screen, null, false)
        // id is reassigned before each lookup, so when one fails it still names that view. For
        // example, a missing R.id.subheading leaves id at R.id.subheading, and the exception
        // reports its resource name.
        var id = R.id.heading
        // Binds the required child views; the first missing one is reported below.
        run {
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            id = R.id.imageView
            if (ViewUtils.findChildViewById<ImageView>(id, view) == null) return@run
            id = R.id.start
            val start = ViewUtils.findChildViewById<AppCompatButton>(id, view) ?: return@run
            id = R.id.subheading
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            id = R.id.tvadcontain
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            id = R.id.tvhehadiong
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            id = R.id.tvprivacyPolicy
            val tvprivacyPolicy = ViewUtils.findChildViewById<TextView>(id, view) ?: return@run
            // Returning here leaves the function, so the throw below runs only after a failed
            // lookup. The cast assumes the root is a ConstraintLayout.
            return ActivityWelcomeScreenBinding(view as ConstraintLayout, start, tvprivacyPolicy)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance is discarded; only its construction runs, before the analytics check.
        AppPreferences(this)
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }

        (binding!! as ActivityWelcomeScreenBinding).apply {
            // Both listeners receive this activity and differ only by the integer, 0 for start and
            // 1 for the privacy-policy text.
            start.setOnClickListener(WelcomeClickListener(this@WelcomeScreen, 0))
            tvprivacyPolicy.setOnClickListener(WelcomeClickListener(this@WelcomeScreen, 1))
        }
    }
}
