// Stand-in for the measurement SDK's preference store over SharedPreferences.
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

public final class PreferenceStore extends Component {
    private final SharedPreferences prefs;
    public final StringItem referrerUri;
    public final LongItem referrerTime;

    public PreferenceStore(MeasurementContext app) {
        super(app);
        prefs = app.context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
        referrerUri = new StringItem("referrer_uri");
        referrerTime = new LongItem(prefs, "referrer_time");
    }

    public SharedPreferences sharedPreferences() {
        return prefs;
    }

    /** Trigger sources are stored as "key:value" pairs separated by ";". */
    public SparseArray<Long> loadTriggerSources() {
        SparseArray<Long> sources = new SparseArray<>();
        for (String pair : prefs.getString("trigger_sources", "").split(";")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split(":");
                sources.put(Integer.parseInt(kv[0]), Long.parseLong(kv[1]));
            }
        }
        return sources;
    }

    public void saveTriggerSources(SparseArray sources) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sources.size(); i++) {
            sb.append(sources.keyAt(i)).append(':').append(sources.valueAt(i)).append(';');
        }
        prefs.edit().putString("trigger_sources", sb.toString()).apply();
    }

    public final class StringItem {
        private final String key;

        StringItem(String key) {
            this.key = key;
        }

        public void setString(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static final class LongItem extends LongPreference {
        LongItem(SharedPreferences prefs, String key) {
            super(prefs, key);
        }

        public long getLong() {
            return get();
        }

        public void setLong(long value) {
            set(value);
        }
    }
}
