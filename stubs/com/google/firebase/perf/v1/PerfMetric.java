// Stand-in for Firebase Performance's PerfMetric message: serialises to no bytes (nothing is recorded).
package com.google.firebase.perf.v1;

public class PerfMetric {
    public byte[] toByteArray() {
        return new byte[0];
    }
}
