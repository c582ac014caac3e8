package eventstore;

import android.database.Cursor;

import transport.EventEncoding;

/** The event store's database helpers. */
public final class EventDatabase {
    public static final EventEncoding ENCODING = new EventEncoding("proto");

    /** Applies the function to the cursor, then closes it. */
    public static Object readCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
