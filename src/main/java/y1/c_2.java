package y1;

import java.util.LinkedHashMap;
import java.util.Map;

/** The extras a view model is created with, by key. */
public abstract class c_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();

    public Object a(Object key) {
        return a.get(key);
    }
}
