package r1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Preferences by key (a); frozen ones may not change. */
public final class a_2 {
    public final Map<Object, Object> a;
    private final boolean frozen;

    public a_2(Map<Object, Object> a, boolean frozen) {
        this.a = a;
        this.frozen = frozen;
    }

    public a_2(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    /** Throws when the preferences are frozen. */
    public void b() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    /** Sets a value; null removes the key, and sets are kept as unmodifiable copies. */
    public void c(e_2 key, Object value) {
        b();
        if (value == null) {
            a.remove(key);
        } else if (value instanceof Set) {
            a.put(key, Collections.unmodifiableSet(new LinkedHashSet<>((Set<?>) value)));
        } else {
            a.put(key, value);
        }
    }
}
