/*
 * Listener event whose invoke branch comes from the kind passed first to the constructor: kinds 0
 * and 2 share one branch, while 1 and any other value share the other. Each branch passes its
 * argument to EnumHelpers.checkNullObject and then throws a NullPointerException through throw
 * null.
 */
package app.tasks2;

import listeners.ListenerEvent;
import shared.EventPayload;
import app.settings.EnumHelpers;

public final class ConsumerTaskFour implements ListenerEvent {
    public final int kind;

    public ConsumerTaskFour(int kind, EventCollector collector, EventPayload payload) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
            case 2:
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
