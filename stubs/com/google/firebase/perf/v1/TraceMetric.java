// Stand-in for Firebase Performance's TraceMetric: a finished trace.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    public final String name;

    public TraceMetric(String name) {
        this.name = name;
    }
}
