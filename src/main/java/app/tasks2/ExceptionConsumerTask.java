/*
 * Listener event built with an exception and a kind: kinds 0, 2 and 3 take one invoke branch,
 * while 1 and every other value take the other. Each branch first passes the argument to
 * EnumHelpers.checkNullObject, then throw null raises a NullPointerException.
 */
package app.tasks2;

import listeners.ListenerEvent;
import app.settings.EnumHelpers;

public final class ExceptionConsumerTask implements ListenerEvent {
    public final int kind;

    public ExceptionConsumerTask(EventCollector collector, Exception exception, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
                // always fails after the null check
                EnumHelpers.checkNullObject(obj);
                throw null;
            case 1:
            default:
                EnumHelpers.checkNullObject(obj);
                throw null;
        }
    }
}
