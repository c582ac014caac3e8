/*
 * Two distinct visibility bits that combine by OR: INTERNAL|HIDDEN gives 3.
 */
package core;

/** Service visibility bits. */
public enum ServiceFlag implements Flag {
    INTERNAL(1),
    HIDDEN(2);

    private final int value;

    ServiceFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
