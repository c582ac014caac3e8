package billing;

/** Probes the billing service's support levels once and delivers the result. */
public class BillingSupportTask {
    public final Object lock = new Object();
    public final BillingClient client;
    public boolean cancelled;
    public SkuInfo result;

    public BillingSupportTask(BillingClient client) {
        this.client = client;
    }

    public void deliverResult(SkuInfo result) {
        this.result = result;
    }
}
