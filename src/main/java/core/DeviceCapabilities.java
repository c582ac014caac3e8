package core;

/** The version of the platform's device capabilities. */
public class DeviceCapabilities {
    public int version;
    public boolean[] issetFlags = new boolean[1];
}
