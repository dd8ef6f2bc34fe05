// Stand-in for the Firebase app object: the options read at initialisation and the database component.
package core;

import android.content.Context;

import db.DatabaseProvider;

import java.util.HashMap;
import java.util.Map;

public class CoreApp {
    public static class Options {
        public String databaseUrl;
        public String projectId;
    }

    private static CoreApp instance;

    public final Options options = new Options();
    public final Map<Class<?>, Object> components = new HashMap<>();

    /** Reads the database URL from the string resource {@code firebase_database_url}, when the app has one. */
    public static synchronized CoreApp initializeApp(Context context) {
        // Never null in this stub, unlike Firebase, which returns null when the resources hold no
        // options.
        CoreApp app = new CoreApp();
        int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
        if (id != 0) {
            app.options.databaseUrl = context.getString(id);
        }
        app.components.put(DatabaseProvider.class, new DatabaseProvider());
        instance = app;
        return app;
    }

    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CoreApp is not initialized; call CoreApp.initializeApp(Context) first.");
        }
        return instance;
    }

    /** Nothing deletes an app here, so every app is live. */
    public void checkNotDeleted() {
    }
}
