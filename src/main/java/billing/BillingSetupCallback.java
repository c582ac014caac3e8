package billing;

/** Told when the billing connection is set up. */
public interface BillingSetupCallback {
    void onSetupFinished(boolean supportsApi21);
}
