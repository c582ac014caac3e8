/*
 * Turns a stored number into the Priority at that ordinal position, so stored numbers depend on
 * the constants' declaration order.
 */
package priority;

import transport.Priority;

/** Priorities by their stored number. */
public final class PriorityCodes {
    public static Priority fromValue(int value) {
        Priority[] values = Priority.values();
        // A negative number or one at least the count of constants throws instead of returning a
        // default.
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
