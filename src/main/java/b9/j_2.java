package b9;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A listener in a listener set: the listener (a), the event flags seen since the last report (b),
 * whether an iteration-finished report is due (c) and whether it was released (d).
 */
public final class j_2 {
    public final Object a;
    public final Flags b = new Flags();
    public boolean c;
    public boolean d;

    public j_2(Object a) {
        this.a = a;
    }

    /** A set of event flags. */
    public static final class Flags {
        public final Set<Integer> flags = new LinkedHashSet<>();

        public void a(int flag) {
            flags.add(flag);
        }
    }
}
