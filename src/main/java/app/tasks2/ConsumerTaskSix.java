/*
 * Listener event built with a flag, an int value and a kind, whose invoke treats all kinds alike:
 * it passes the argument to EnumHelpers.checkNullObject, then throws a NullPointerException
 * through throw null.
 */
package app.tasks2;

import listeners.ListenerEvent;
import app.settings.EnumHelpers;

public final class ConsumerTaskSix implements ListenerEvent {
    public final int kind;

    public ConsumerTaskSix(EventCollector collector, boolean flag, int value, int kind) {
        this.kind = kind;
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
}
