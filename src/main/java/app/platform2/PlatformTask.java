/*
 * Opens or closes the platform's hash-services database, chosen by taskId: 0 reopens the writable
 * handle, and any other id closes it.
 */
package app.platform2;

import core.Log2;

import database.HashServicesDatabase;

public final class PlatformTask implements Runnable {
    public final int taskId;
    public final GenericAndroidPlatform platform;

    public PlatformTask(GenericAndroidPlatform platform, int taskId) {
        this.taskId = taskId;
        this.platform = platform;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                HashServicesDatabase db = platform.database;
                try {
                    // An open handle is closed before a new one is taken; a failure in either step
                    // is only logged, and the field keeps its previous value.
                    if (db.writableDatabase != null) {
                        db.close();
                    }
                    db.writableDatabase = db.getWritableDatabase();
                } catch (Exception e) {
                    Log2.error("AndroidHashServicesProvider", "Failed to get the database", e);
                }
                return;
            }
            default: {
                HashServicesDatabase db = platform.database;
                // Clearing the field lets the next open skip its close step.
                db.close();
                db.writableDatabase = null;
                return;
            }
        }
    }
}
