package g5;

/** Told the result of acknowledging a purchase. */
public interface AcknowledgePurchaseResponseListener {
    void handleBillingResult(i_2 result);
}
