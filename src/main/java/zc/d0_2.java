package zc;

import com.google.protobuf.Internal;

/** A Firebase Perf proto enum: why a network request failed on the client. */
public enum d0_2 implements Internal.EnumLite {
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0), GENERIC_CLIENT_ERROR(1);

    private final int number;

    d0_2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
