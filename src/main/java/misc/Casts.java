package misc;

public final class Casts {
    /** Takes a value that is not used further. */
    public static void consume(Object o) {
    }
}
