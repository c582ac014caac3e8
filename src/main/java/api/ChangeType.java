/*
 * Protobuf change kinds with their wire numbers from 0 to 3, where 0 is the unspecified default.
 */
package api;

import com.google.protobuf.Internal;

public enum ChangeType implements Internal.EnumLite {
    CHANGE_TYPE_UNSPECIFIED(0),
    ADDED(1),
    REMOVED(2),
    MODIFIED(3);

    private final int number;

    ChangeType(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
