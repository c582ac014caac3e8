/*
 * Maps NONE to 0 and SECURE to 1, the values getValue returns.
 */
package core;

/** A service's transport security. */
public enum SecurityMode implements Flag {
    NONE(0),
    SECURE(1);

    private final int value;

    SecurityMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
