package collect;

import java.util.AbstractMap;

/** A map that does not change once made; a builder makes one. */
public abstract class FixedMap<K, V> extends AbstractMap<K, V> {
    public static <K, V> FixedMapBuilder<K, V> builder() {
        return new FixedMapBuilder<>();
    }
}
