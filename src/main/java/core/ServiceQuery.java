package core;

/** Asks the registrar for a service (sid) on a device, local or remote view. */
public class ServiceQuery {
    public String sid;
    public Device device;
    public boolean local;
    public String hash;
    public boolean[] issetFlags = new boolean[1];

    public ServiceQuery() {
    }

    public ServiceQuery(Device device, String sid) {
        this.device = device;
        this.sid = sid;
    }
}
