/*
 * Protobuf enum of event kinds numbered 0 to 2 in declaration order.
 */
package proto;

import com.google.protobuf.Internal;

/** Event kinds by number. */
public enum ProtoEnumLookup implements Internal.EnumLite {
    UNSPECIFIED(0), START(1), STOP(2);

    private final int number;

    ProtoEnumLookup(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static ProtoEnumLookup forNumber(int n) {
        // Scans all constants; any number outside 0 to 2 gives null, not an exception.
        for (ProtoEnumLookup v : values()) if (v.number == n) return v;
        return null;
    }
}
