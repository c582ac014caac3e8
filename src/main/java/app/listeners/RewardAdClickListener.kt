package app.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.o_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import app.settings.AppPreferences as PrefsHelper
import androidx.appcompat.app.AlertDialog as AdDialog
import base.BaseActivity
import app.utils.DialogHelper

/**
 * Starts a rewarded interstitial load from an ad dialog. `action` 0 requires a HomeScreenActivity
 * host, and any other value requires a GetVideosActivity host, otherwise the cast throws.
 */
class RewardAdClickListener(
    private val host: BaseActivity<*>,
    private val dialog: AdDialog,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {

            0 -> {
                val activity = host as HomeScreenActivity
                activity.adsManager
                // Callback code 1 pairs with delayed code 8 for the home screen. The else branch
                // pairs 4 with 10.
                RewardedInterstitialAd.load(
                    activity,
                    PrefsHelper.getRewardedUnitId(),
                    AdRequest.Builder().build(),
                    RewardedAdCallback(activity, 1)
                )
                val loading = DialogHelper.showLoadingDialog(activity)
                // After 5000 ms this runs whether or not the ad has loaded. The handler needs the
                // click thread's looper, and onClick runs on the UI thread.
                Handler(Looper.myLooper()!!).postDelayed(
                    o_2(loading, activity, position, 8), 5000
                )
                dialog.dismiss()
            }

            else -> {
                val activity = host as GetVideosActivity
                activity.bannerAds
                RewardedInterstitialAd.load(
                    activity,
                    PrefsHelper.getRewardedUnitId(),
                    AdRequest.Builder().build(),
                    RewardedAdCallback(activity, 4)
                )
                val loading = DialogHelper.showLoadingDialog(activity)
                Handler(Looper.myLooper()!!).postDelayed(
                    o_2(loading, activity, position, 10), 5000
                )
                dialog.dismiss()
            }
        }
    }
}
