package zc;

import com.google.protobuf.Internal;

/** A Firebase Perf proto enum found by number (taken to be the application process state). */
public enum u_2 implements Internal.EnumLite {
    APPLICATION_PROCESS_STATE_UNKNOWN(0), FOREGROUND(1), BACKGROUND(2), FOREGROUND_BACKGROUND(3);

    private final int number;

    u_2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static u_2 b(int number) {
        for (u_2 v : values()) {
            if (v.number == number) return v;
        }
        return null;
    }
}
