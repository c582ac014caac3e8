/*
 * Static helpers that join a string with any value and create an empty mutable list.
 */
package text;

import java.util.ArrayList;
import java.util.List;

public final class Messages {
    public static String concat(String a, Object b) { return a + b; }

    public static <T> List<T> newList() { return new ArrayList<>(); }
}
