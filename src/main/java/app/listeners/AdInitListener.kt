/*
 * Chooses and starts the first splash ad once the ads SDK reports that initialization has
 * finished. The flag picks the host: 0 casts the activity to ActivitySplashScreen and any other
 * value casts it to NewSplashScreenActivity, so a mismatched pair throws ClassCastException. For
 * both hosts the stored "splash_ad_show" boolean decides between an app-open ad and an
 * interstitial, and it counts as true when the key is absent. The load result goes to a callback
 * built around the same activity.
 */
package app.listeners

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity
import app.settings.AppPreferences as PrefsHelper
import app.billing.InterstitialLoadCallback
import base.BaseActivity

class AdInitListener(val activity: BaseActivity<*>, val flag: Int) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        when (flag) {
            0 -> {
                val splashScreen: ActivitySplashScreen = activity as ActivitySplashScreen
                // Reading the preference manager fails fast when it has not been set up yet
                splashScreen.preferenceManager
                if (PrefsHelper.prefs!!.getBoolean("splash_ad_show", true)) {
                    // isAdDismissed is set before the load starts, so a repeated completion on the
                    // same splash screen loads nothing. When the flag is already true the method
                    // returns without falling back to the interstitial.
                    if (!splashScreen.isAdDismissed) {
                        splashScreen.isAdDismissed = true
                        var token: AdRequest = AdRequest.Builder().build()
                        splashScreen.preferenceManager
                        // The unit id comes from the "splashappopen_unit_id" preference and falls
                        // back to the splash_app_ad string resource when the key is missing; a
                        // null prefs or context throws at its !!.
                        AppOpenAd.load(
                            splashScreen,
                            PrefsHelper.prefs!!.getString("splashappopen_unit_id", PrefsHelper.context!!.getString(
                                R.string.splash_app_ad)),
                            token,
                            1,
                            SplashAppOpenAdCallback(splashScreen)
                        )
                        return
                    }
                    return
                }
                // Reached only when "splash_ad_show" is false; the interstitial callback receives
                // 1 here and 2 for NewSplashScreenActivity.
                var token2: AdRequest = AdRequest.Builder().build()
                splashScreen.preferenceManager
                InterstitialAd.load(splashScreen,
                    PrefsHelper.getInterstitialUnitId(), token2, InterstitialLoadCallback(splashScreen, 1))
            }
            else -> {
                val activity2 = activity as NewSplashScreenActivity
                activity2.preferenceManager!!
                // This path has no dismissed guard, unlike flag 0, so every call with
                // "splash_ad_show" true starts a new app-open load.
                if (PrefsHelper.prefs!!.getBoolean("splash_ad_show", true)) {
                    var token3: AdRequest = AdRequest.Builder().build()
                    activity2.preferenceManager!!
                    AppOpenAd.load(
                        activity2,
                        PrefsHelper.prefs!!.getString("splashappopen_unit_id", PrefsHelper.context!!.getString(
                            R.string.splash_app_ad)),
                        token3,
                        1,
                        SplashAdLoadCallback(activity2)
                    )
                    return
                }
                var token4: AdRequest = AdRequest.Builder().build()
                activity2.preferenceManager!!
                InterstitialAd.load(activity2,
                    PrefsHelper.getInterstitialUnitId(), token4, InterstitialLoadCallback(activity2, 2))
            }
        }
    }
}
