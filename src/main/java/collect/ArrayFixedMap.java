package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A fixed map keeping its entries in the order they were put. */
public final class ArrayFixedMap<K, V> extends FixedMap<K, V> {
    public static final ArrayFixedMap EMPTY = new ArrayFixedMap<>(new LinkedHashMap<>());

    private final Map<K, V> entries;

    ArrayFixedMap(LinkedHashMap<K, V> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
