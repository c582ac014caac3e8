package i4;

import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Logger;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceListener;

/** A running jmdns instance, driven through jmdns' public API. */
public final class g0_2 {
    public static final Logger u = Logger.getLogger(g0_2.class.getName());
    public final JmDNS jmdns;
    public final a_2 h = new a_2();
    public final String s;

    public g0_2(InetAddress address, String name) throws IOException {
        jmdns = JmDNS.create(address, name);
        s = jmdns.getName();
    }

    /** Registers a service. */
    public void q0(n0 info) throws IOException {
        jmdns.registerService(info.info);
    }

    /** Browses a service type. */
    public void r(String type, ServiceListener listener, boolean synchronous) {
        jmdns.addServiceListener(type, listener);
    }

    public void s0(String type, ServiceListener listener) {
        jmdns.removeServiceListener(type, listener);
    }

    public void removeServiceListener(ServiceListener listener, String type) {
        s0(type, listener);
    }

    public void x0() {
        jmdns.unregisterAllServices();
    }

    public void unregisterAllServices() {
        x0();
    }

    /** Asks for a service's details; the answer arrives as serviceResolved. */
    public void requestServiceInfo(String type, String name) {
        jmdns.requestServiceInfo(type, name);
    }

    /** Expires a cached record; the public API has no cache access, so there is nothing to do. */
    public void y0(long now, q_2 record, int operation) {
    }

    public void close() throws IOException {
        jmdns.close();
    }

    @Override
    public String toString() {
        return "JmDNS(" + s + ")";
    }
}
