/*
 * Builds log events as strings, so type 6 gives "billing_event_6".
 */
package billing;

/** Billing log events. */
public final class BillingResponses {
    public static final int defaultCode = 6;

    public static Object buildEvent(int type) {
        return "billing_event_" + type;
    }
}
