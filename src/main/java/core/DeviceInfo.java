package core;

/** Make, model and OS of a device. */
public class DeviceInfo {
    public String manufacturer;
    public String model;
    public String osVersion;
    public String osBuild;
    public DeviceCapabilities capabilities;

    public DeviceInfo(String manufacturer, String model, String osVersion, String osBuild) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.osBuild = osBuild;
    }
}
