/*
 * Kinds of metric operation passed to Log2.recordMetric alongside a value.
 */
package app.concurrent;

public enum TimerEvent {
    COUNTER, START_TIMER, STOP_TIMER, REMOVE_TIMER, ADD_TIMER, RECORD;

    private TimerEvent() {
    }
}
