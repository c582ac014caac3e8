// Stand-in for Firebase Performance's AppStartTrace: its transport (d) keeps the traces it is given; nothing is sent.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.List;

public class AppStartTrace {
    public final Transport d = new Transport();

    public static final class Transport {
        public final List<Object> sent = new ArrayList<>();

        public void c(Object metric, Object applicationState) {
            sent.add(metric);
        }
    }
}
