// Stand-in for the measurement SQLite store google_app_measurement.db (queued events and trigger URIs).
package analytics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventStore extends UploadComponent {
    private final SQLiteOpenHelper helper;

    public EventStore(UploadController controller) {
        super(controller);
        helper = new SQLiteOpenHelper(controller.app.context, "google_app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE queue (data BLOB, creation_time INTEGER)");
                db.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT, source INTEGER, timestamp_millis INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    /** Drops queued events older than the event expiry, when the database exists. */
    public void deleteExpired() {
        assertOnWorkerThread();
        if (context().getDatabasePath("google_app_measurement.db").exists()) {
            long cutoff = System.currentTimeMillis() - app.config.getLong(null, ConfigConstants.EVENT_EXPIRY);
            database().delete("queue", "creation_time < ?", new String[]{String.valueOf(cutoff)});
        }
    }
}
