/*
 * Receives a product-details query result and launches the purchase flow on the host's activity
 * for the first returned product, or shows a "No product found" toast when the list is empty. The
 * chosen SkuDetails is also written into slot 0 of the shared details array.
 */
package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import g5.i_2;
import g5.n_2;

import java.util.ArrayList;

public final class SkuDetailsHandler implements n_2 {
    /**
     * Selects a switch branch, but all three branches run the same steps, so every value behaves
     * alike.
     */
    public final int mode;
    public final BillingHost host;
    /**
     * Caller-supplied array; slot 0 receives the chosen product, so it needs a length of at least
     * 1.
     */
    public final SkuDetails[] details;


    public SkuDetailsHandler(BillingHost billingClientLifecycle, SkuDetails[] skuDetailsArray, int mode) {
        this.mode = mode;
        this.host = billingClientLifecycle;
        this.details = skuDetailsArray;
    }

    /**
     * The result code is not read; only the list decides the outcome, and the list must not be
     * null because size() is called first.
     */
    @Override
    public final void a(
            final i_2 result,
            final ArrayList arrayList) {


        switch (this.mode) {
            case 0:
                {
                    if (arrayList.size() > 0) {
                        // Only the first entry is used; any further products in the list are
                        // ignored.
                        details[0] = (SkuDetails) arrayList.get(0);
                        final g5.d_2 flowParamsBuilder = new g5.d_2();
                        final SkuDetails productDetails = details[0];
                        final ArrayList skuList = new ArrayList<>();
                        skuList.add(productDetails);
                        // The flow params carry a one-item list holding just that product before
                        // c() builds them.
                        flowParamsBuilder.e = skuList;
                        final g5.g_2 billingFlowParams = flowParamsBuilder.c();
                        // The purchase flow starts on host.activity while the empty-list toast
                        // uses host.context, so both must be set.
                        host.billingClient
                                .O(host.activity, billingFlowParams);
                    } else {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(host.context, "No product found", 1).show();
                    }
                    return;
                }
            case 1:
                {
                    if (arrayList.size() > 0) {
                        details[0] = (SkuDetails) arrayList.get(0);
                        final g5.d_2 flowParamsBuilder = new g5.d_2();
                        final SkuDetails productDetails = details[0];
                        final ArrayList skuList = new ArrayList<>();
                        skuList.add(productDetails);
                        flowParamsBuilder.e = skuList;
                        final g5.g_2 billingFlowParams = flowParamsBuilder.c();
                        host.billingClient
                                .O(host.activity, billingFlowParams);
                    } else {
                        Toast.makeText(host.context, "No product found", 1).show();
                    }
                    return;
                }
            default:
                {
                    if (arrayList.size() > 0) {
                        details[0] = (SkuDetails) arrayList.get(0);
                        final g5.d_2 flowParamsBuilder = new g5.d_2();
                        final SkuDetails productDetails = details[0];
                        final ArrayList skuList = new ArrayList<>();
                        skuList.add(productDetails);
                        flowParamsBuilder.e = skuList;
                        final g5.g_2 billingFlowParams = flowParamsBuilder.c();
                        host.billingClient
                                .O(host.activity, billingFlowParams);
                    } else {
                        Toast.makeText(host.context, "No product found", 1).show();
                    }
                    return;
                }
        }
    }
}
