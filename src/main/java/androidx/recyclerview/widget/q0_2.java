package androidx.recyclerview.widget;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import java.util.Collections;

import app.billing.BillingHost;
import app.billing.SkuDetailsHandler;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity;
import g5.BillingClientStateListener;
import g5.i_2;
import g5.m_2;

/**
 * Billing connection listener. Kinds 0, 1 and 2 are the paywall's weekly, monthly and yearly
 * buttons: once connected, they look up that subscription and hand the answer to
 * SkuDetailsHandler, which launches the purchase or says no product was found. Kind 3 is Home:
 * it queries the subscriptions bought, and Home's listener turns the ads off or on by them.
 */
public final class q0_2 implements BillingClientStateListener {
    private final Object owner;
    private final int kind;

    public q0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(i_2 result) {
        if (result.a != 0) {
            return;
        }
        if (kind == 3) {
            HomeScreenActivity home = (HomeScreenActivity) owner;
            m_2 params = new m_2();
            params.a = "subs";
            home.billingClient.u(params.a(), home.getPurchaseTokenListener());
            return;
        }
        BillingHost host = (BillingHost) owner;
        int product = kind == 0 ? R.string.remove_ads_product_id_weekly
                : kind == 1 ? R.string.remove_ads_product_id_monthly : R.string.remove_ads_product_id_yearly;
        host.billingClient.querySkuDetailsAsync("subs", Collections.singletonList(host.context.getString(product)),
                new SkuDetailsHandler(host, new SkuDetails[1], kind));
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingClient", "disconnected");
    }
}
