package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.settings.AppPreferences
import app.settings.AppSession
import qb.Analytics
import app.ui.binding.ActivityWelcomeScreenBinding
import u4.ViewUtils
import ue.BaseActivity
import app.listeners.WelcomeClickListener

class WelcomeScreen : BaseActivity() {
    val screenName = "Onboarding_Screen"

    override fun inflateBinding(): ActivityWelcomeScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_welcome_screen, null, false)
        var id = R.id.heading
        // Binds the required child views; the first missing one is reported below.
        run {
            if (ViewUtils.findChildView<TextView>(id, view) == null) return@run
            id = R.id.imageView
            if (ViewUtils.findChildView<ImageView>(id, view) == null) return@run
            id = R.id.start
            val start = ViewUtils.findChildView<AppCompatButton>(id, view) ?: return@run
            id = R.id.subheading
            if (ViewUtils.findChildView<TextView>(id, view) == null) return@run
            id = R.id.tvadcontain
            if (ViewUtils.findChildView<TextView>(id, view) == null) return@run
            id = R.id.tvhehadiong
            if (ViewUtils.findChildView<TextView>(id, view) == null) return@run
            id = R.id.tvprivacyPolicy
            val tvprivacyPolicy = ViewUtils.findChildView<TextView>(id, view) ?: return@run
            // This return exits inflateBinding. Only start and tvprivacyPolicy are kept, and the
            // other views are just checked for presence.
            return ActivityWelcomeScreenBinding(view as ConstraintLayout, start, tvprivacyPolicy)
        }
        // id still holds the lookup that returned null, so the message names the first missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppPreferences(this)
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }

        (binding!! as ActivityWelcomeScreenBinding).apply {
            // Both views share one listener type, and the second argument tells the two actions
            // apart.
            start.setOnClickListener(WelcomeClickListener(this@WelcomeScreen, 0))
            tvprivacyPolicy.setOnClickListener(WelcomeClickListener(this@WelcomeScreen, 1))
        }
    }
}
