// Stand-in for protobuf's Internal: the enum-number interfaces that generated enums implement.
package com.google.protobuf;

public final class Internal {
    private Internal() {}

    public interface EnumLite {
        int getNumber();
    }

    public interface EnumLiteMap<T extends EnumLite> {
        T findValueByNumber(int number);
    }
}
