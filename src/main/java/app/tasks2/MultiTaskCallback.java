/*
 * One class implements many single-method callback interfaces, and the int kind chosen at
 * construction decides what several of them do: accept, apply, convert, evaluate, fromBundle and
 * invoke(Object) switch on it. onError, onReceive, release, onFailure and invoke with flags behave
 * the same for every kind. apply serves the event store: kind 25 lists the transport contexts that
 * have stored events and parses the rows through a new instance of kind 29, whose default branch
 * turns each cursor row into a context. convert applies the sRGB transfer curve in either
 * direction.
 */
package app.tasks2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.media.session.v_2;
import android.util.Base64;

import com.applovin.exoplayer2.l.p_2;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.connectsdk.service.webos.lgcast.common.connection.LGCastCommandListener;
import com.connectsdk.service.webos.lgcast.remotecamera.capture.CameraCapture;

import color.TransferFunction;
import eventstore.CursorFunction;
import eventstore.EventDatabase;
import listeners.ListenerEvent;
import priority.PriorityCodes;
import runtime.ContextFactory;
import sync.StoreTimeoutException;
import transport.EventEncoding;
import transport.FailureCallback;
import app.settings.EnumHelpers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class MultiTaskCallback implements ListenerEvent, TransferFunction, p_2.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2, LGCastCommandListener, CameraCapture.ErrorCallback, FailureCallback, CursorFunction {
    // Selects which behaviour each callback method of this instance has.
    public final int kind;

    /**
     * Any int is accepted; a value not listed in a method's switch falls to that method's default
     * branch, e.g. kind 29 reaches the row-parsing branch of apply.
     */
    public MultiTaskCallback(int i) {
        this.kind = i;
    }

    /**
     * Takes no action for any kind.
     */
    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 7:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
                return;
            case 8:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).c();
                return;
            default:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Joining events to transport_contexts keeps only contexts that have at least one
            // event; distinct removes the repeated row the join yields for each further event of
            // the same context.
            case 25: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                EventEncoding encoding = EventDatabase.ENCODING;
                String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // The SELECT's column order (0 _id, 1 backend_name, 2 priority, 3 extras) is what
                // the default branch reads by index, so the query and that branch must change
                // together.
                return (List) EventDatabase.readCursor(database.rawQuery(query, new String[0]), new MultiTaskCallback(29));
            }
            case 26: {
                // Wraps the cause in a StoreTimeoutException for a failed database open; this
                // branch never returns a value.
                Throwable cause = (Throwable) obj;
                EventEncoding encoding = EventDatabase.ENCODING;
                throw new StoreTimeoutException("Timed out while trying to open db.", cause);
            }
            case 27: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventDatabase.ENCODING;
                // Reads column 0 of the first row as a long; a cursor with no rows gives 0L.
                Long count = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
                return count;
            }
            case 28: {
                // Same wrapping as kind 26, with the message for a lock that could not be acquired
                // in time.
                Throwable cause = (Throwable) obj;
                EventEncoding encoding = EventDatabase.ENCODING;
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", cause);
            }
            default: {
                // Row parser used by kind 25 through a kind-29 instance, and by any other kind not
                // listed above.
                Cursor rows = (Cursor) obj;
                EventEncoding encoding = EventDatabase.ENCODING;
                ArrayList contexts = new ArrayList();
                // Each row becomes one built context, in cursor order; an empty cursor gives an
                // empty list, never null.
                while (rows.moveToNext()) {
                    v_2 builder = ContextFactory.newBuilder();
                    builder.R(rows.getString(1));
                    // The stored priority integer is turned back into a priority through
                    // PriorityCodes.fromValue.
                    builder.S(PriorityCodes.fromValue(rows.getInt(2)));
                    String string = rows.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT); a
                    // NULL column leaves the field null rather than an empty array.
                    builder.e = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.o());
                }
                return contexts;
            }
        }
    }

    @Override
    public double convert(double value) {
        switch (this.kind) {
            // sRGB encoding: 12.92·m below the threshold, else 1.055·m^(1/2.4) − 0.055, written as
            // divisions by 1/12.92 and 1/1.055. Example: 0.5 gives 1.055·0.7492 − 0.055 ≈ 0.735;
            // 0.002 gives 0.0258; −0.5 gives −0.735.
            case 0: {
                // linear to sRGB, sign kept for negative input
                double magnitude = value < 0.0d ? -value : value;
                return Math.copySign(magnitude >= 0.0031308049535603718d
                        ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d
                        : magnitude / 0.07739938080495357d, value);
            }
            // Inverse curve: m/12.92 below 0.04045, else ((m + 0.055)/1.055)^2.4. Example: 0.5
            // gives (0.555/1.055)^2.4 ≈ 0.214, and 0.735 gives back about 0.5.
            case 1: {
                // sRGB to linear, sign kept for negative input
                double magnitude = value < 0.0d ? -value : value;
                return Math.copySign(magnitude >= 0.04045d
                        ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d)
                        : 0.07739938080495357d * magnitude, value);
            }
            // Kinds other than 0 and 1 return the input unchanged.
            default:
                return value;
        }
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Kind 11 uses one five-int test; every other kind uses the other.
        switch (this.kind) {
            case 11:
                return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth);
            default:
                return com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 6 and 13 through 19 each pick their own bundle factory; any other kind uses the
        // last one.
        switch (this.kind) {
            case 6:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            case 13:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            case 14:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            case 15:
                return com.applovin.exoplayer2.i.a_2.b(bundle);
            case 16:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            case 17:
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
            case 18:
                return com.applovin.exoplayer2.j.i_2.b(bundle);
            case 19:
                return com.applovin.exoplayer2.m.b_2.b(bundle);
            default:
                return com.applovin.exoplayer2.m.o_2.b(bundle);
        }
    }

    /**
     * Does not consult kind; every instance forwards the cast listener and the flags in the same
     * way.
     */
    @Override
    public void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // always fails after the null check
                EnumHelpers.checkNullObject(obj);
                throw null;
        }
    }

    /**
     * onError, onReceive and release likewise ignore kind and only delegate to static methods.
     */
    @Override
    public void onError(String message) {
        CameraCapture.b(message);
    }

    @Override
    public void onReceive(JSONObject json) {
        ConnectionManager.b(json);
    }

    @Override
    public void release() {
        com.applovin.exoplayer2.d.h_2.a_2.b();
    }

    /**
     * Of this constructor's arguments, only kind is stored.
     */
    public MultiTaskCallback(EventCollector collector, int value, long first, long second, int kind) {
        this.kind = kind;
    }
}
