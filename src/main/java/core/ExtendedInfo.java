package core;

/** A device's extra details: its capabilities. */
public class ExtendedInfo {
    public Capabilities capabilities;
    public String vendor;
    public String model;
    public String osName;
    public String osVersion;
    public String hardwareVersion;
    public String softwareVersion;

    public ExtendedInfo() {
    }

    public ExtendedInfo(ExtendedInfo o) {
        capabilities = o.capabilities;
        vendor = o.vendor;
        model = o.model;
        osName = o.osName;
        osVersion = o.osVersion;
        hardwareVersion = o.hardwareVersion;
        softwareVersion = o.softwareVersion;
    }
}
