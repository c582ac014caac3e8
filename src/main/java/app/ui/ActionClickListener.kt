/*
 * Runs one of nine click actions, chosen by the integer type given at construction. Each action
 * casts target to the class it needs, so a mismatched target and type throws ClassCastException
 * when clicked. The actions clear an input, report an ad closed, toggle password masking, dismiss
 * a dialog, finish screens, open an external document, and step through onboarding before
 * launching the next activity. Analytics events are sent only when AppSession.checkUser() returns
 * non-null, and any type from 8 up runs the final branch.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAppSuccessActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.newonboardingscreen.NewOnBoardingActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen.IntroActivity
import base.BaseActivity
import app.utils.ActivityUtils
import analytics.Analytics
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import util.PreferenceUtils as PreferenceHelper

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class ActionClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // With no input view, nothing is cleared and onCleared is not called.
                val h = target as ClearInputHandler
                val input = h.input
                if (input != null) {
                    input.text?.clear()
                    h.onCleared()
                }
            }
            1 -> {
                val l = target as AdEventListener
                l.notifyClosed()
            }
            2 -> {
                val t = target as PasswordToggle
                val view = t.textView
                if (view != null) {
                    // The caret end is read before the masking changes and set again afterward, so
                    // toggling keeps the caret in place; selectionEnd is -1 when there is no
                    // selection, which skips the restore.
                    val selection = view.selectionEnd

                    val method = view.transformationMethod
                    if (method is PasswordTransformationMethod) {
                        view.transformationMethod = null
                    } else {
                        view.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (selection >= 0) {
                        view.setSelection(selection)
                    }

                    t.refresh()
                }
            }
            3 -> {
                val activity = target as BaseActivity<*>
                // The dialog is dismissed only when ActivityUtils.isAlive accepts the activity and
                // a dialog is present.
                if (ActivityUtils.isAlive(activity)) {
                    val dialog = activity.dialog
                    dialog?.dismiss()
                }
            }
            4 -> {
                // Closes the success screen with no other action.
                val activity = target as InAppSuccessActivity
                activity.finish()
            }
            5 -> {
                val activity = target as NewSplashScreenActivity
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/document/privacy-policy")
                    )
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.document_not_supported),
                        0
                    ).show()
                }
            }
            6 -> {
                val activity = target as PickCastDeviceActivity
                // Logs the back event under the activity's screen name, then always finishes.
                if (AppSession.checkUser() != null) {
                    Analytics.logEvent(activity.screenName, "Connecting_back")
                }
                activity.finish()
            }
            7 -> {
                val activity = target as NewOnBoardingActivity
                val binding = activity.bind
                val viewPager = binding.viewPager
                // Pages 0 and 1 advance the pager by one; every later page ends onboarding.
                when (viewPager.currentItem) {
                    0 -> {
                        if (AppSession.checkUser() != null) {
                            Analytics.logEvent("OB1ScreenCasting_Screen", "OB1ScreenCasting_Next")
                        }
                        val viewPager2 = activity.bind.viewPager
                        viewPager2.currentItem = 1
                    }
                    1 -> {
                        val viewPager3 = activity.bind.viewPager
                        // Page 1 moves the pager first and logs afterwards, the reverse of page 0.
                        viewPager3.currentItem = 2
                        if (AppSession.checkUser() != null) {
                            Analytics.logEvent("OB2ScreenMirror_Screen", "OB2ScreenMirror_Next")
                        }
                    }
                    else -> {
                        // The "check" flag is set to true in the ad manager's preferences, the
                        // same key the last branch sets, and is skipped when there is no ad
                        // manager.
                        val adsHelper = activity.adManager
                        if (adsHelper != null) {
                            val prefs = adsHelper.prefs as SharedPreferences
                            PreferenceHelper.putBoolean(prefs, "check", true)
                        }
                        if (AppSession.checkUser() != null) {
                            Analytics.logEvent("OB3Whiteboard_Screen", "OB3Whiteboard_Next")
                        }
                        val preferenceManager = activity.preferenceManager
                        // isSubscriptionScreenShown is asked only when the activity's
                        // preferenceManager is non-null; true leads to InAPPActivity and false
                        // leads to HomeScreenActivity.
                        val showSubscription: Boolean? =
                            if (preferenceManager != null) PrefsHelper.isSubscriptionScreenShown() else null
                        if (showSubscription!!) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    InAPPActivity::class.java
                                )
                            )
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HomeScreenActivity::class.java
                                )
                            )
                        }
                        // The onboarding activity is finished after the next screen starts, so
                        // back does not return to it.
                        activity.finish()
                        return
                    }
                }
            }
            else -> {
                // Final branch for every type from 8 up: it logs the start, sets the same "check"
                // flag, opens HomeScreenActivity and finishes.
                val activity = target as IntroActivity
                if (AppSession.checkUser() != null) {
                    Analytics.logEvent(activity.screenName, "Onboarding_startedbtn")
                }
                val adsHelper = activity.adManager
                if (adsHelper != null) {
                    val prefs = adsHelper.prefs as SharedPreferences
                    PreferenceHelper.putBoolean(prefs, "check", true)
                }
                // The intent is built from the application context rather than the activity, and
                // finish then removes the intro from the back stack.
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        HomeScreenActivity::class.java
                    )
                )
                activity.finish()
            }
        }
    }
}
