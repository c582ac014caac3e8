package zc;

import com.google.protobuf.Internal;

/** A protocol enum known only by its numbers. */
public enum b0_2 implements Internal.EnumLite {
    UNSPECIFIED(0);

    private final int number;

    b0_2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The value with the number, or null. */
    public static b0_2 b(int number) {
        for (b0_2 v : values()) if (v.number == number) return v;
        return null;
    }
}
