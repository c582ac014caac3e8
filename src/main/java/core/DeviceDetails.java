package core;

/** Details a device manager reports about its device. */
public class DeviceDetails {
    public Device device;
}
