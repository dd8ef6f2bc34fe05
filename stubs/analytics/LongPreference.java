// Stand-in for the measurement SDK's long-valued preference item, over SharedPreferences.
package analytics;

import android.content.SharedPreferences;

public class LongPreference {
    private final SharedPreferences prefs;
    private final String key;

    public LongPreference(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public final long get() {
        return prefs.getLong(key, 0L);
    }

    public final void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
