/*
 * Listener event with two constructors that differ only in argument order: (collector, int, long)
 * sets kind 0 and (collector, long, int) sets kind 1. invoke has one branch for both kinds, which
 * passes the argument to EnumHelpers.checkNullObject and then throws a NullPointerException
 * through throw null.
 */
package app.tasks2;

import listeners.ListenerEvent;
import app.settings.EnumHelpers;

public final class ConsumerTaskFive implements ListenerEvent {
    public final int kind;

    public ConsumerTaskFive(EventCollector collector, int value, long time) {
        this.kind = 0;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // always fails after the null check
                EnumHelpers.checkNullObject(obj);
                throw null;
        }
    }

    /**
     * Swapping the long and int arguments picks this overload, which sets kind 1; invoke still
     * takes its single default branch.
     */
    public ConsumerTaskFive(EventCollector collector, long time, int value) {
        this.kind = 1;
    }
}
