/*
 * Installs an ad callback once the user earns a reward, and also serves as a listener action. Its
 * constructor takes the owning screen as `source`, an `eventId` that is passed through unchanged,
 * and an `eventType`. `eventType` decides which activity `source` is cast to, and so which ad gets
 * a new `CastAdCallback`.
 */
package app.callbacks

import app.listeners.CastAdCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import util.ListenerAction

class RewardCallback(
    private val source: Any,
    private val eventId: Int,
    private val eventType: Int
) :
    ListenerAction<Any>, OnUserEarnedRewardListener {


    /**
     * Casts `listener` to `Listener` and `source` to `Event`, then forwards `eventId`. If either
     * value has another type, the cast throws `ClassCastException`.
     */
    override fun invoke(listener: Any) {
        (listener as Listener).onEvent(source as Event, eventId)
    }

    companion object {
        const val TYPE_EVERY_THREE_INTERCEPTOR = 1
    }

    /**
     * With `eventType` 1, the home screen's rewarded interstitial gets a `CastAdCallback` with
     * mode 0. Every other `eventType` gives the video screen's rewarded ad one with mode 1.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (eventType) {
            TYPE_EVERY_THREE_INTERCEPTOR -> {
                val activity = source as HomeScreenActivity
                // If the ad is null, the safe call leaves nothing assigned.
                activity.rewardedInterstitialAd?.fullScreenContentCallback = CastAdCallback(
                    eventId,
                    0, activity
                )
            }

            else -> {
                val activity = source as GetVideosActivity
                activity.rewardedAd?.fullScreenContentCallback = CastAdCallback(
                    eventId,
                    1, activity
                )
            }
        }


    }

}
