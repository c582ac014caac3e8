/*
 * Serves WhiteboardActivity in two roles. As an activity-result callback, it stores a picked
 * content Uri in the view model. As a reward listener, it attaches a full-screen callback to the
 * activity's rewarded interstitial.
 */
package app.whiteboard

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.listeners.FullScreenAdCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

class WhiteboardResultListener(private val activity: WhiteboardActivity) :
    ActivityResultCallback<ActivityResult>,
    OnUserEarnedRewardListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Only an OK result with a non-null Intent updates imageUri. The Uri inside may still
            // be null and is stored as it is.
            if (data != null) {
                val selectedImageUri = data.data
                activity.viewModel.imageUri.value = selectedImageUri
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val mRewardedInterstitialAd = activity.rewardedInterstitialAd
        // The callback is set only after a reward is earned, and nothing happens if the activity's
        // ad reference is null.
        mRewardedInterstitialAd?.fullScreenContentCallback =
            FullScreenAdCallback(activity, 5)
    }
}
