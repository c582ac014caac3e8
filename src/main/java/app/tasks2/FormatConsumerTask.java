/*
 * Listener event built with an ExoPlayer Format, a decoder evaluation and a kind, whose invoke has
 * one branch for all kinds: it passes the argument to EnumHelpers.checkNullObject, then throws a
 * NullPointerException through throw null.
 */
package app.tasks2;

import com.google.android.exoplayer2.Format;

import codec.DecoderEvaluation;
import listeners.ListenerEvent;
import app.settings.EnumHelpers;

public final class FormatConsumerTask implements ListenerEvent {
    public final int kind;

    public FormatConsumerTask(EventCollector collector, Format format, DecoderEvaluation evaluation, int kind) {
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
