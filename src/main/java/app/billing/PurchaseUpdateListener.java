/*
 * Handles purchase updates for one BillingHost by sending an acknowledge request through the
 * host's billing client for each unacknowledged purchase. handleBillingResult turns a response
 * code into a toast; for success or an already-owned item it turns ads off and opens
 * InAppSuccessActivity. The host's activity must be set before handleBillingResult runs, since
 * every listed code uses it.
 */
package app.billing;

import android.content.Intent;
import android.widget.Toast;

import androidx.emoji2.text.t_2;

import app.settings.AppPreferences;

import com.android.billingclient.api.Purchase;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAppSuccessActivity;

import g5.i_2;
import g5.l_2;

import java.util.List;

import org.json.JSONObject;

public final class PurchaseUpdateListener implements l_2, g5.AcknowledgePurchaseResponseListener {

    public final BillingHost billingHost;

    public PurchaseUpdateListener( BillingHost billingHost2) {
        this.billingHost = billingHost2;
    }

    @Override
    public final void b(
            i_2 result,
            List list) {
        // A nonzero response code or a null list ends the call with nothing acknowledged.
        if (result.a != 0 || list == null) {
            return;
        }

        for (Purchase pr : (List<Purchase>) list) {
            // state stays 1 unless the purchase JSON has purchaseState 4, which sets 2 and skips
            // acknowledgement; a missing purchaseState defaults to 1.
            int state = 1;
            if (pr.c.optInt("purchaseState", 1) == 4) {
                state = 2;
            }
            if (state == 1) {
                JSONObject json = pr.c;
                // A missing "acknowledged" key reads as true, so only purchases explicitly marked
                // false get acknowledged.
                if (!json.optBoolean("acknowledged", true)) {
                    if ((new g5.a_2().a = json.optString("token", json.optString("purchaseToken"))) == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // The token comes from "token", falling back to "purchaseToken" when that key
                    // is absent.
                    String purchaseToken =
                            json.optString("token", json.optString("purchaseToken"));
                    new g5.a_2().a = purchaseToken;
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    t_2 acknowledgePurchaseParams = new t_2();
                    acknowledgePurchaseParams.b = purchaseToken;
                    // The acknowledge response goes to a new listener bound to the same host, not
                    // to this instance.
                    billingHost.billingClient.L(acknowledgePurchaseParams, new PurchaseUpdateListener(billingHost));
                }
            }
        }
    }

    /**
     * Codes not listed below, such as 4, 5 or 6, fall through with no toast and no navigation.
     */
    public final void handleBillingResult(i_2 result) {
         BillingHost framework = billingHost;
        switch (result.a) {
            case -3 :
                Toast.makeText(framework.activity, "Service timeout", 0).show();
                break;
            case -1 :
                Toast.makeText(framework.activity, "Service Disconnected", 0).show();
                break;
            case 0 :
                // Ads are disabled before the success screen opens, so the flag is already off
                // when that screen starts.
                AppPreferences.setShowAds(false);
                framework.activity.startActivity(new Intent(framework.activity, InAppSuccessActivity.class));
                break;
            case 1 :
                Toast.makeText(framework.activity, "User Cancelled", 0).show();
                break;

            case 2 :
                Toast.makeText(framework.activity, "Service unavailable", 0).show();
                break;
            case 3 :
                Toast.makeText(framework.activity, "Billing unavailable", 0).show();
                break;

            // Already-owned is handled like success: ads are turned off, and the success screen
            // opens after the toast.
            case 7 :
                AppPreferences.setShowAds(false);
                Toast.makeText(framework.activity, "Already owned", 0).show();
                framework.activity.startActivity(new Intent(framework.activity, InAppSuccessActivity.class));
                break;
            case 8 :
                Toast.makeText(framework.activity, "Item not owned", 0).show();
                break;
        }
    }

}
