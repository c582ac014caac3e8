/*
 * One constant, BRIDGE, whose Flag value from getValue is 1.
 */
package core;

/** Bridge kinds. */
public enum BridgeCategory implements Flag {
    BRIDGE(1);

    private final int value;

    BridgeCategory(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
