// Stand-in for an R8-merged reward lambda (obfuscated l_2): kind 2, the photos screen's rewarded ad, opens the cast screen once the rewarded ad closes.
package com.applovin.exoplayer2.a

import app.ui.click.AdCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity

class l_2(val requestCode: Int, val resultCode: Int, val kind: Int, val owner: Any) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val activity = owner as PhotosViewActivity
        activity.rewardedInterstitialAd?.fullScreenContentCallback = AdCallback(activity, requestCode, resultCode)
    }
}
