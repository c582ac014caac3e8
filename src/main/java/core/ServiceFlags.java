/*
 * DEFAULT is 0, meaning no bit set, and RESTRICTED is 1, as getValue returns.
 */
package core;

/** A service's restrictions. */
public enum ServiceFlags implements Flag {
    DEFAULT(0),
    RESTRICTED(1);

    private final int value;

    ServiceFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
