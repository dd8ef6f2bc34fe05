package util;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug trace of the values a caller hands in, written to the log under one tag.
 */
public final class DebugLog {
    private DebugLog() {}

    public static void log(Object... values) {
        // deepToString also spells out arrays nested inside the values.
        Log.d("DebugLog", Arrays.deepToString(values));
    }
}
