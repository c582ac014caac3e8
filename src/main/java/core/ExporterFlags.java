/*
 * Each export flag is a distinct power of two, so flags combine by OR: ENCRYPTION|SECURE gives 10.
 */
package core;

/** How a service is exported. */
public enum ExporterFlags implements Flag {
    WHISPERLINK(1),
    ENCRYPTION(2),
    FALLBACK_TRANSPORT(4),
    SECURE(8);

    private final int value;

    ExporterFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
