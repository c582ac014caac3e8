/*
 * Pairs a device with a raw list of its services; toString prints both through their own toString,
 * showing null as "null".
 */
package core;

import java.util.List;

/** A device and the services it offers. */
public class DeviceServicePair {
    public Device device;
    public List services;

    public DeviceServicePair() {
    }

    public DeviceServicePair(Device device, List services) {
        this.device = device;
        this.services = services;
    }

    @Override
    public String toString() { return "DeviceServicePair(" + device + "," + services + ")"; }
}
