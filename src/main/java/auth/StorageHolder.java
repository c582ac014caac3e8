/*
 * Keeps the auth-data SQLite store for the platform. The helper opens authdata.db at schema
 * version 1, and initialize() opens it for writing and publishes the handle and a ready flag in
 * StorageState's static fields. config.provider is a plain slot left for callers to fill.
 */
package auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.platform2.Plugin;
import service.StorageState;

/** The platform's auth-data storage. */
public final class StorageHolder implements Plugin {
    public final Helper helper;
    public final Config config = new Config();

    public StorageHolder(Context context) {
        helper = new Helper(context);
    }

    /** Where the stored credentials come from. */
    public static final class Config {
        public Object provider;
    }

    public static final class Helper extends SQLiteOpenHelper {
        public Helper(Context context) {
            super(context, "authdata.db", null, 1);
        }

        public synchronized void initialize() {
            // The first open runs onCreate, so the authdata table exists before initialized
            // becomes true.
            StorageState.instance = getWritableDatabase();
            StorageState.initialized = true;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS authdata (id TEXT PRIMARY KEY, data BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
