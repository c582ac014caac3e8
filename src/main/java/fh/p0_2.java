package fh;

/** Map helpers. */
public final class p0_2 {
    public static <K, V> java.util.Map<K, V> l(java.util.Map<? extends K, ? extends V> map) {
        return new java.util.LinkedHashMap<>(map);
    }
}
