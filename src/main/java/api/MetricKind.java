/*
 * Protobuf metric kinds with wire numbers from 0 to 3, where 0 is the unspecified default.
 */
package api;

import com.google.protobuf.Internal;

public enum MetricKind implements Internal.EnumLite {
    METRIC_KIND_UNSPECIFIED(0),
    GAUGE(1),
    DELTA(2),
    CUMULATIVE(3);

    private final int number;

    MetricKind(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
