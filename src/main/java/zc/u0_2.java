package zc;

import com.google.protobuf.Internal;

/** A Firebase Perf proto enum: where a metric came from. */
public enum u0_2 implements Internal.EnumLite {
    SOURCE_UNKNOWN(0), FL_LEGACY_V1(1);

    private final int number;

    u0_2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
