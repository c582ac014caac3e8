package core;

/** A device's extra details: its capabilities. */
public class ExtendedInfo {
    public Capabilities capabilities;

    public ExtendedInfo() {
    }

    public ExtendedInfo(ExtendedInfo o) {
        capabilities = o.capabilities;
    }
}
