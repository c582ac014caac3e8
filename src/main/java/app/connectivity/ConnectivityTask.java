/*
 * Runs one of three background jobs chosen by an integer type, each cast from the one stored
 * operand: type 0 scans network interfaces for the first wlan or eth interface with a hardware
 * address and a usable IP address and returns it as a Route, type 2 flushes and possibly releases
 * a pending async connection, and type 1 probes the billing service for its highest supported API
 * levels and reports setup success or failure. The same object also works as a Function whose
 * result is always the stored operand, and any other type makes call return that operand
 * unchanged.
 */
package app.connectivity;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.support.v4.media.session.v_2;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzab;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

import app.settings.EnumHelpers;

import billing.BillingClient;
import billing.BillingEvents;
import billing.BillingResponses;
import billing.BillingSupportTask;
import billing.SkuInfo;

import functions.Function;

import connection.AsyncConnection;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import core.Log2;
import core.Route;
import core.StringUtils;

public final class ConnectivityTask implements Callable, Function {

    /**
     * Selects the branch taken by call; 0, 1 and 2 each expect a different operand type in o.
     */
    public int type;
    /**
     * The operand each branch casts to its own type, so it must match type or call throws
     * ClassCastException.
     */
    public final Object o;

    public ConnectivityTask(Object o, int i) {
        type = i;
        this.o = o;
    }

    /**
     * Shortcut for the route-probing job, which is type 0.
     */
    public ConnectivityTask(InetRouteProbe probe) {
        this(probe, 0);
    }

    /**
     * Ignores the argument and hands back the stored operand.
     */
    @Override
    public final Object apply(Object obj) {
        return o;
    }

    @Override
    public final Object call() throws IOException {
        int i = type;
        Route routeinfo = null;
        switch (i) {
            case 0: {
                // Looks for the first wlan/eth interface with a MAC and a usable address
                InetRouteProbe probe = (InetRouteProbe) o;
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaces.nextElement();
                        String name = networkInterface.getName();
                        // The name test is case-insensitive and a prefix match, so "WLAN0" and
                        // "eth1" qualify while "rmnet0" does not.
                        if (!StringUtils.isNullOrEmpty(name) && name.matches("(?i)(wlan|eth).*")) {
                            byte[] hardwareAddress = networkInterface.getHardwareAddress();
                            // Interfaces without a hardware address are skipped, because the MAC
                            // string is required for the Route.
                            if (hardwareAddress == null) {
                                continue;
                            }
                            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                            String hostAddress;
                            // Skips loopback and link-local addresses and stops at the first IPv4
                            // one; with only IPv6 candidates the last one seen is kept, and with
                            // none hostAddress ends up null so the interface is passed over.
                            while (true) {
                                if (!inetAddresses.hasMoreElements()) {
                                    hostAddress = null;
                                    break;
                                }
                                InetAddress address = inetAddresses.nextElement();
                                if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                                    continue;
                                }
                                hostAddress = address.getHostAddress();
                                // Strip a trailing scope suffix naming the interface
                                int lastIndexOf = hostAddress.lastIndexOf(networkInterface.getName());
                                if (lastIndexOf != -1) {
                                    hostAddress = hostAddress.substring(0, lastIndexOf);
                                }
                                if (address instanceof Inet4Address) {
                                    break;
                                }
                            }
                            // A route is built when a non-empty host address was found on this
                            // interface.
                            if (!StringUtils.isNullOrEmpty(hostAddress) || !StringUtils.isNullOrEmpty(null)) {
                                StringBuilder builder = new StringBuilder();
                                // Formats each byte as two lowercase hex digits joined by colons;
                                // for bytes 0x0A and 0xFF the result is "0a:ff", since %02x prints
                                // a Byte as unsigned.
                                for (int index = 0; index < hardwareAddress.length; index++) {
                                    byte value = hardwareAddress[index];
                                    if (builder.length() > 0) {
                                        builder.append(':');
                                    }
                                    builder.append(String.format("%02x", Byte.valueOf(value)));
                                }
                                Route route = new Route();
                                route.macAddress = builder.toString();
                                route.ipAddress = hostAddress;
                                route.secondaryAddress = null;
                                // Reads probe.state while holding probe.lock, so it is not copied
                                // while another holder of the lock changes it.
                                synchronized (probe.lock) {
                                    route.update(probe.state);
                                }
                                v_2 ssidInfo = new v_2(route, probe.context);
                                route.ssid = (String) ssidInfo.d;
                                Log2.debug("TExternalSocketFactory", "Current SSID=" + ssidInfo.C(), null);
                                Log2.info("TExternalSocketFactory",
                                        "Valid inet route retrived on interface " + networkInterface.getName(), null);
                                return route;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the scan, such as an error listing interfaces, is only
                    // logged and the method falls through to return null.
                    Log.wtf("TExternalSocketFactory", "Can't find local address", e);
                }
                Log2.warn("TExternalSocketFactory", "No valid inet route available", null);
                // Null means no interface passed every check.
                return routeinfo;
            }

            case 2: {
                AsyncConnection tcpnetop = (AsyncConnection) o;
                // Locks the connection object itself so the flush, completion check and reset
                // happen as one step with respect to other code locking it.
                synchronized (tcpnetop) {
                    // Nothing is done when no channel is open.
                    if (((AsyncConnection) o).channel != null) {
                        ((AsyncConnection) o).flushPending();
                        // Only a completed connection is released and has its pending count reset
                        // to zero.
                        if (((AsyncConnection) o).isComplete()) {
                            ((AsyncConnection) o).release();
                            ((AsyncConnection) o).pendingCount = 0;
                        }
                    }
                }
                return null;
            }

            case 1: {
                // Probes the highest billing API levels supported for subscriptions and in-app items
                BillingSupportTask billingsupporttask = (BillingSupportTask) o;
                // A cancelled task returns before contacting the service, and the flag is read
                // under the task's lock.
                synchronized (billingsupporttask.lock) {
                    if (billingsupporttask.cancelled)
                        return null;
                }
                Bundle extras;
                if (!TextUtils.isEmpty(null)) {
                    extras = new Bundle();
                    extras.putString("accountName", null);
                } else {
                    extras = null;
                }
                BillingClient client = billingsupporttask.client;
                // Starts non-zero so that an exception before any service call still counts as
                // failure below.
                int response = 3;
                int resultCode;
                String message;
                try {
                    String packageName = client.context.getPackageName();
                    // Counts down from 22 and stops at the first level answering 0; if a device
                    // answers only at 9, levels 22 to 10 fail, subsLevel becomes 9 and resultCode
                    // 1, and if none of 22 to 3 answers it is forced to 0 and resultCode is 9.
                    int subsLevel = 22;
                    while (true) {
                        if (subsLevel < 3) {
                            subsLevel = 0;
                            break;
                        }
                        if (extras == null) {
                            response = client.service.zzy(subsLevel, packageName, "subs");
                        } else {
                            response = client.service.zzc(subsLevel, packageName, "subs", extras);
                        }
                        if (response == 0) {
                            zzb.zzj("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                            break;
                        }
                        subsLevel--;
                    }
                    client.subscriptionsSupported = subsLevel >= 3;
                    if (subsLevel < 3) {
                        zzb.zzj("BillingClient", "In-app billing API does not support subscription on this device.");
                        resultCode = 9;
                    } else {
                        resultCode = 1;
                    }
                    // Same countdown for in-app items, but highestInAppLevel is only written when
                    // a level answers 0, so otherwise it keeps its earlier value.
                    for (int inAppLevel = 22; inAppLevel >= 3; inAppLevel--) {
                        if (extras == null) {
                            response = client.service.zzy(inAppLevel, packageName, "inapp");
                        } else {
                            response = client.service.zzc(inAppLevel, packageName, "inapp", extras);
                        }
                        if (response == 0) {
                            client.highestInAppLevel = inAppLevel;
                            zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                            break;
                        }
                    }
                    // Each flag is a threshold on one level; a level of 16 sets supportsApi16 down
                    // to supportsApi6 true and supportsApi17 and above false.
                    int level = client.highestInAppLevel;
                    client.supportsApi21 = level >= 21;
                    client.supportsApi19 = level >= 19;
                    client.supportsApi17 = level >= 17;
                    client.supportsApi16 = level >= 16;
                    client.supportsApi15 = level >= 15;
                    client.supportsApi14 = level >= 14;
                    client.supportsApi10 = level >= 10;
                    client.supportsApi9 = level >= 9;
                    client.supportsApi6 = level >= 6;
                    if (level < 3) {
                        zzb.zzk("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        resultCode = 36;
                    }
                    // Success rests only on the last in-app response, so a device lacking
                    // subscription support still finishes setup when in-app items are supported.
                    if (response == 0) {
                        client.connectionState = 2;
                        if (client.listener != null) {
                            client.listener.onSetupFinished(client.supportsApi21);
                        }
                    } else {
                        // On failure the service reference is dropped so the client is treated as
                        // disconnected.
                        client.connectionState = 0;
                        client.service = null;
                    }
                    message = null;
                } catch (Exception exception) {
                    zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", exception);
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass and would otherwise get code 100.
                    if (exception instanceof DeadObjectException)
                        resultCode = 101;
                    else if (exception instanceof RemoteException)
                        resultCode = 100;
                    else if (exception instanceof SecurityException)
                        resultCode = 102;
                    else
                        resultCode = 42;
                    // Only the generic code 42 carries a message, built as class name, ": " and
                    // the exception text, cut to 70 characters.
                    if (resultCode == 42) {
                        message = EnumHelpers.concatThree(exception.getClass().getSimpleName(), ": ",
                                zzab.zzb(exception.getMessage()));
                        if (message.length() > 70)
                            message = message.substring(0, 70);
                    } else {
                        message = null;
                    }
                    client.connectionState = 0;
                    client.service = null;
                }
                // The outcome follows response, so an exception, which leaves it at its last
                // non-zero value, always leads to the failure branch.
                if (response == 0) {
                    client.logSuccessEvent(BillingResponses.buildEvent(6));
                    billingsupporttask.deliverResult(BillingEvents.SETUP_OK);
                } else {
                    SkuInfo failure = BillingEvents.SETUP_FAILED;
                    int defaultCode = BillingResponses.defaultCode;
                    zzga zzga1;
                    // The failure payload combines the SETUP_FAILED response code and debug
                    // message with the resultCode and, when present, the message, tagged with 6
                    // like the success event.
                    try {
                        zzgg details = zzgk.zzy();
                        details.zzn(failure.responseCode);
                        details.zzm(failure.debugMessage);
                        details.zzo(resultCode);
                        if (message != null)
                            details.zzl(message);
                        zzfz payloadBuilder = zzga.zzy();
                        payloadBuilder.zzl(details);
                        payloadBuilder.zzn(6);
                        zzga1 = (zzga) payloadBuilder.zzf();
                    } catch (Exception exception1) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", exception1);
                        // If the payload cannot be built, null is logged instead so that the
                        // failure result is still delivered.
                        zzga1 = null;
                    }
                    client.logFailureEvent(zzga1);
                    billingsupporttask.deliverResult(BillingEvents.SETUP_FAILED);
                }
                return null;
            }

            default:
                return o;
        }
    }
}
