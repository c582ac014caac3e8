package fh;

/** Collection helpers. */
public final class b0_2 {
    public static <T> java.util.Set<T> s(Iterable<? extends T> items) {
        java.util.Set<T> set = new java.util.LinkedHashSet<>();
        for (T t : items) set.add(t);
        return set;
    }
}
