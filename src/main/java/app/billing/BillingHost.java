/*
 * Shared billing state holder: the client, preferences, context and activity, plus the one
 * purchase listener bound to this host.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.settings.AppPreferences;

import g5.b_2;

public final class BillingHost {
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);
    public  b_2 billingClient;
    public  AppPreferences preferences;
    public  Context context;
    public  Activity activity;

}
