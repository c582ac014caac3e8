package g5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.t_2;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The Play Billing client. This build has no Play Store to talk to, so it answers unpaid: it
 * connects, finds no products, and launches no purchase. A purchase reaches the app only when a
 * caller hands one to the purchases listener itself; once the app acknowledges it, it is owned, and
 * later purchase queries report it for as long as the app runs (kept in memory only, nothing is
 * stored). Answers come on the main thread, as the library gives them.
 */
public class b_2 {
    public final l_2 purchasesListener;
    /** Tokens of the purchases acknowledged through L. */
    public final List<String> acknowledged = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Tokens of the owned (acknowledged) purchases, by running app. */
    private static final Map<Context, Set<String>> OWNED = new WeakHashMap<>();
    private final Set<String> owned;

    public b_2(f4.f_2 params, Context context, l_2 listener) {
        this.purchasesListener = listener;
        this.owned = OWNED.computeIfAbsent(context.getApplicationContext(), app -> new HashSet<>());
    }

    public b_2(f4.f_2 params, Context context) {
        this(params, context, null);
    }

    /** Whether startConnection was called and the connection not ended. */
    public boolean connected;

    /** isReady */
    public boolean N() {
        return connected;
    }

    /** endConnection */
    public void M() {
        connected = false;
    }

    /** startConnection */
    public void Q(BillingClientStateListener listener) {
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(new i_2(0)));
    }

    /** queryPurchasesAsync: the owned purchases (none until the app acknowledges one). */
    public void u(m_2 params, k_2 listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String token : owned) {
            try {
                purchases.add(new Purchase(new JSONObject().put("purchaseToken", token).put("purchaseState", 1)
                        .put("acknowledged", true).toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> listener.a(new i_2(0), purchases));
    }

    /** querySkuDetailsAsync: no products. */
    public void querySkuDetailsAsync(String skuType, List<String> skus, n_2 listener) {
        main.post(() -> listener.a(new i_2(0), new ArrayList<>()));
    }

    /** acknowledgePurchase */
    public void L(t_2 params, AcknowledgePurchaseResponseListener listener) {
        acknowledged.add(params.b);
        owned.add(params.b);
        main.post(() -> listener.handleBillingResult(new i_2(0)));
    }

    /** launchBillingFlow: there is nothing to buy, so the item is unavailable (4). */
    public i_2 O(Activity activity, g_2 params) {
        return new i_2(4);
    }
}
