/*
 * Two access levels, each with a fixed Flag value from getValue: LOCAL is 1 and ALL is 2.
 */
package core;

/** Who may reach a service. */
public enum AccessLevel implements Flag {
    LOCAL(1),
    ALL(2);

    private final int value;

    AccessLevel(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
