/*
 * The two fixed setup results: code 0, and code 3 with its message.
 */
package billing;

/** The billing setup results. */
public final class BillingEvents {
    public static final SkuInfo SETUP_OK = new SkuInfo(0, "");
    public static final SkuInfo SETUP_FAILED = new SkuInfo(3, "Billing service unavailable on device.");
}
