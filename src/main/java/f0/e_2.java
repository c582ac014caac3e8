package f0;

/** Enum helpers. */
public final class e_2 {
    /** The ordinal of a value case numbered from 1. */
    public static int c(int caseNumber) {
        return caseNumber - 1;
    }
}
