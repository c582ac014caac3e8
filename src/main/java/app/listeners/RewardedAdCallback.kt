/*
 * Receives the outcome of a rewarded interstitial ad load and hands it to the screen that asked
 * for it. The index, one of the companion constants, decides which activity type the owner is cast
 * to and which field receives the result. A successful load stores the ad there and a failed load
 * stores null, so the field always holds the latest outcome. Outside release builds, most screens
 * also show a toast for either outcome. If the owner's type does not match its index, the cast
 * throws.
 */
package app.listeners

import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.DirectMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity
import base.BaseActivity

class RewardedAdCallback(private val owner: BaseActivity<*>, private val index: Int) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        when(index){
            // Every branch calls setAd in the same way, so the index only takes effect inside
            // setAd.
            DIRECT_MIRRORING -> {
                setAd(ad)
            }
            HOME_SCREEN -> {
                setAd(ad)
            }
            GET_VIDEOS -> {
                setAd(ad)
            }
            BROWSER -> {
                setAd(ad)
            }
            SCREEN_MIRRORING -> {
                setAd(ad)
            }
            PHOTO_VIEW -> {
                setAd(ad)
            }
            else -> {
                setAd(ad)
            }
        }

    }

    /**
     * Casts owner to the activity for this index and stores the ad there. GET_VIDEOS writes
     * rewardedAd, while every other case writes rewardedInterstitialAd.
     */
    private fun setAd( ad: RewardedInterstitialAd ){
        when( index ){
            DIRECT_MIRRORING -> {
                owner as DirectMirroringActivity
                owner.rewardedInterstitialAd = ad
                // IS_RELEASE_BUILD is read from resources, so this toast appears only in builds
                // where that flag is false.
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Loaded Successfully", Toast.LENGTH_SHORT ).show()
                }
            }
            HOME_SCREEN -> {
                owner as HomeScreenActivity
                owner.rewardedInterstitialAd = ad
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Loaded Successfully", Toast.LENGTH_SHORT ).show()
                }
            }
            GET_VIDEOS -> {
                owner as GetVideosActivity
                owner.rewardedAd = ad
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Loaded Successfully", Toast.LENGTH_SHORT ).show()
                }
            }
            // BROWSER and the else case store the ad without a toast in any build.
            BROWSER -> {
                owner as WebActivity
                owner.rewardedInterstitialAd = ad
            }
            PHOTO_VIEW -> {
                owner as PhotosViewActivity
                owner.rewardedInterstitialAd = ad
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Loaded Successfully", Toast.LENGTH_SHORT ).show()
                }
            }
            SCREEN_MIRRORING -> {
                owner as ScreenMirroringActivity
                owner.rewardedInterstitialAd = ad
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Loaded Successfully", Toast.LENGTH_SHORT ).show()
                }
            }
            else -> {
                // Any index outside 0 to 5 lands here, so the owner must be a WhiteboardActivity
                // for such a value.
                owner as WhiteboardActivity
                owner.rewardedInterstitialAd = ad
            }
        }
    }

    /**
     * Follows the same branches as setAd but writes null. This replaces any ad an earlier
     * successful load had stored in that field.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when(index){
            DIRECT_MIRRORING -> {
                owner as DirectMirroringActivity
                owner.rewardedInterstitialAd = null
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Failed to Load", Toast.LENGTH_SHORT ).show()
                }
            }
            HOME_SCREEN -> {
                owner as HomeScreenActivity
                owner.rewardedInterstitialAd = null
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Failed to Load", Toast.LENGTH_SHORT ).show()
                }
            }
            GET_VIDEOS -> {
                owner as GetVideosActivity
                // As in setAd, GET_VIDEOS clears rewardedAd rather than rewardedInterstitialAd.
                owner.rewardedAd = null
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Failed to Load", Toast.LENGTH_SHORT ).show()
                }
            }
            BROWSER -> {
                owner as WebActivity
                owner.rewardedInterstitialAd = null
            }
            PHOTO_VIEW -> {
                owner as PhotosViewActivity
                owner.rewardedInterstitialAd = null
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Failed to Load", Toast.LENGTH_SHORT ).show()
                }
            }
            SCREEN_MIRRORING -> {
                owner as ScreenMirroringActivity
                owner.rewardedInterstitialAd = null
                if( !owner.resources.getBoolean( R.bool.IS_RELEASE_BUILD ) ){
                    Toast.makeText( owner, "Rewarded Ad Failed to Load", Toast.LENGTH_SHORT ).show()
                }
            }
            else -> {
                owner as WhiteboardActivity
                owner.rewardedInterstitialAd = null
            }
        }
    }

    /**
     * These are the index values for the constructor; for example, MirrorClickListener passes
     * DIRECT_MIRRORING, which is 0. No constant exists for the whiteboard case, which any other
     * value reaches.
     */
    companion object {
        const val DIRECT_MIRRORING = 0
        const val HOME_SCREEN = 1
        /**
         * SCREEN_MIRRORING is 2 even though its branches come after PHOTO_VIEW. The when
         * statements match by value, so branch order does not change which one runs.
         */
        const val SCREEN_MIRRORING = 2
        const val BROWSER = 3
        const val GET_VIDEOS = 4
        const val PHOTO_VIEW = 5
    }
}
