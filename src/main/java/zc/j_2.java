package zc;

import com.google.protobuf.Internal;

/** A protocol enum known only by its numbers. */
public enum j_2 implements Internal.EnumLite {
    UNSPECIFIED(0);

    private final int number;

    j_2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The value with the number, or null. */
    public static j_2 b(int number) {
        for (j_2 v : values()) if (v.number == number) return v;
        return null;
    }
}
