/*
 * Listener event built with load info, load data and a trailing kind, where kind picks the invoke
 * branch: 0 and 2 go to one branch, and 1 and every other value go to the other. Both branches run
 * EnumHelpers.checkNullObject on the argument and then throw null, which raises a
 * NullPointerException.
 */
package app.tasks2;

import listeners.ListenerEvent;
import mediasource.LoadData;
import mediasource.LoadInfo;
import app.settings.EnumHelpers;

public final class ConsumerTaskOne implements ListenerEvent {
    public final int kind;

    public ConsumerTaskOne(EventCollector collector, LoadInfo loadInfo, LoadData loadData, int kind) {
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
