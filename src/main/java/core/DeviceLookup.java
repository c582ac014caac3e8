package core;

/** The registrar's answer to a device lookup: the local (source) and found (destination) device. */
public class DeviceLookup {
    public int status;
    public Device source;
    public Device destination;
    public String servicesHash;
    public String sourceData;
    public int destinationData;
    public boolean[] issetFlags = new boolean[1];
}
