/*
 * Holds the one device capability bit, BRIDGE, whose getValue is 1.
 */
package core;

/** Device capability bits. */
public enum DeviceFlags implements Flag {
    BRIDGE(1);

    private final int value;

    DeviceFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
