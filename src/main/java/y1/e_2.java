package y1;

/** Creation extras that can be added to. */
public final class e_2 extends c_2 {
    public void b(Object key, Object value) {
        a.put(key, value);
    }
}
