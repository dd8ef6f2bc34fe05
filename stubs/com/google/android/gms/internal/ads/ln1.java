// Stand-in for the shrunk long-valued preference item (a = get, c = set), over SharedPreferences.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public class ln1 {
    private final SharedPreferences prefs;
    private final String key;

    public ln1(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public final long a() {
        return prefs.getLong(key, 0L);
    }

    public final void c(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
