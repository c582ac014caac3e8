/*
 * Protobuf history patterns with wire numbers 0 to 2, where 0 marks an unspecified pattern.
 */
package api;

import com.google.protobuf.Internal;

public enum HistoryPattern implements Internal.EnumLite {
    HISTORY_UNSPECIFIED(0),
    ORIGINALLY_SINGLE_PATTERN(1),
    FUTURE_MULTI_PATTERN(2);

    private final int number;

    HistoryPattern(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
