/*
 * Protobuf enum of log levels whose wire numbers run 0 to 6 in declaration order.
 */
package proto;

import com.google.protobuf.Internal;

/** Log levels by number. */
public enum LogLevelLookup implements Internal.EnumLite {
    LEVEL_UNSPECIFIED(0), VERBOSE(1), DEBUG(2), INFO(3), WARN(4), ERROR(5), ASSERT(6);

    private final int number;

    LogLevelLookup(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static LogLevelLookup forNumber(int n) {
        // A linear search over all constants; an unknown number such as 7 gives null rather than
        // throwing.
        for (LogLevelLookup v : values()) if (v.number == n) return v;
        return null;
    }
}
