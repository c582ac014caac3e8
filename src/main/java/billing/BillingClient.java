/*
 * Public mutable state of a billing connection: the service, the setup callback, the connection
 * state and the per-API support flags.
 */
package billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The billing connection's state: the service and the API levels it supports. */
public class BillingClient {
    public Context context;
    public BillingService service;
    public BillingSetupCallback listener;
    public int connectionState;
    public int highestInAppLevel;
    public boolean subscriptionsSupported;
    public boolean supportsApi21, supportsApi19, supportsApi17, supportsApi16, supportsApi15, supportsApi14, supportsApi10, supportsApi9, supportsApi6;
    public final List<Object> loggedEvents = new ArrayList<>();

    /**
     * Success and failure events go to the same list in arrival order, so the list alone cannot
     * tell them apart.
     */
    public void logSuccessEvent(Object event) {
        loggedEvents.add(event);
    }

    public void logFailureEvent(Object event) {
        loggedEvents.add(event);
    }
}
