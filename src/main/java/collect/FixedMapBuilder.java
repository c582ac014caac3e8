package collect;

import java.util.LinkedHashMap;

/** Builds a fixed map; a key put again keeps its last value. */
public final class FixedMapBuilder<K, V> {
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    public FixedMapBuilder<K, V> put(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public ArrayFixedMap<K, V> build() {
        return new ArrayFixedMap<>(new LinkedHashMap<>(entries));
    }
}
