/*
 * Keeps the show-ads preference in line with purchase results delivered to the home screen.
 * Overrides a and b each walk a purchase list. For every entry in the PURCHASED state they turn
 * ads off and hide the audio image. Override a with an empty list turns ads back on. For any index
 * other than 2 it also calls the activity's billing client, with activity.purchaseStateListener as
 * the callback. Override c shows a toast when it receives false.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.android.billingclient.api.Purchase
import app.settings.AppPreferences
import app.ui.binding.CardGridBinding
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import d.a_2
import g5.i_2
import g5.k_2
import g5.l_2
import g5.m_2

class HomeBillingListener(private val activity: HomeScreenActivity, private val index: Int): l_2, a_2, k_2{


    override fun a(billingResult: i_2, list: List<Purchase>) {
        when(index){
            2 -> {
                // Only an empty list turns ads back on. A non-empty list with no PURCHASED entry
                // leaves the preference as it was.
                if(list.size == 0) {
                    // No purchases: ads are shown again
                    AppPreferences.setShowAds(true)
                } else {
                    for (purchase in list) {
                        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                        // One purchased entry is enough, so a list of [PENDING, PURCHASED] ends
                        // with ads off.
                        AppPreferences.setShowAds(false)
                        (activity.binding!! as CardGridBinding?)?.imgAudio?.visibility = View.GONE
                    }
                }
            }
            else -> {
                if(list.size == 0) {
                    // No purchases: ads are shown again and in-app purchases are queried
                    AppPreferences.setShowAds(true)
                    // This call happens only for indexes other than 2 and only on an empty list.
                    // Its results go to activity.purchaseStateListener.
                    activity.billingClient?.u(m_2().apply { a = "inapp" }.a(), activity.purchaseStateListener)
                }
                else {
                    for (purchase in list) {
                        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                        AppPreferences.setShowAds(false)
                        (activity.binding!! as CardGridBinding?)?.imgAudio?.visibility = View.GONE
                    }
                }
            }
        }


    }

    override fun b(billingResult: i_2, list: List<Purchase>?) {
        // Response code 0 means the request succeeded
        if (billingResult.a == 0 && list != null) {
            for( purchase in list ){
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                AppPreferences.setShowAds(false)
                (activity.binding!! as CardGridBinding).imgAudio.visibility = View.GONE
            }
        }

    }

    override fun c(result: Any?) {
        // A null or non-Boolean result makes this cast throw.
        val isGranted = result as Boolean
        if(!isGranted) {
            Toast.makeText(activity, activity.resources.getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
        }

    }

}
