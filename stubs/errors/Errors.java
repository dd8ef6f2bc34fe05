// Stands in for the shrunk error-report helper: writes the message to the error log.
package errors;

import android.util.Log;

public final class Errors {
    public static void report(String message) {
        Log.e("Errors", message);
    }
}
