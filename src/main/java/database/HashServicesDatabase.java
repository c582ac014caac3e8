/*
 * Opens the SQLite file hashservices.db and creates its one table, which maps a text hash to a
 * blob of services.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The services-hash cache: serialized service lists keyed by their hash. */
public final class HashServicesDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase writableDatabase;

    public HashServicesDatabase(Context context) {
        super(context, "hashservices.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // hash is the primary key, so each hash holds at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS hashservices (hash TEXT PRIMARY KEY, services BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and its cached rows, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(db);
    }
}
