/*
 * Collects strings in insertion order as a preference value: j appends every value, keeping
 * duplicates, and l returns the live list itself.
 */
package q1;

import java.util.ArrayList;
import java.util.List;

/** A set of strings as a preference value. */
public final class f_2 {
    private final List<String> strings = new ArrayList<>();

    public static MessageBuilder m() {
        return new MessageBuilder(new f_2());
    }

    public static void j(f_2 set, Iterable<String> values) {
        for (String v : values) set.strings.add(v);
    }

    public List<String> l() {
        return strings;
    }
}
