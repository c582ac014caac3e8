package g5;

/** Told when the billing client has connected. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(i_2 result);

    void onBillingServiceDisconnected();
}
