/*
 * Maps TransportOption constants to values, of which only PRIORITY is read here. getPriority falls
 * back to 10, and compareTo subtracts priorities so that lower values order first.
 */
package app.viewmodel.extras;

import java.util.HashMap;

public final class TransportOptions implements Comparable {
    public final HashMap options = new HashMap();

    public TransportOptions() {
    }

    public final int getPriority() {
        if (options.containsKey(TransportOption.PRIORITY)) {
            Object objPriority = options.get(TransportOption.PRIORITY);

            if (objPriority instanceof Integer) {
                return ((Integer) objPriority).intValue();
            }
        }

        // Reached when the key is missing or its value is not an Integer; both fall back to 10.
        return 10;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object anotherObject) {
        TransportOptions other = (TransportOptions) anotherObject;
        return getPriority() - other.getPriority();
    }
}
