/*
 * Callback receiving an event's origin, name and parameter bundle.
 */
package analytics;

import android.os.Bundle;

public interface EventCallback {
    public void onEvent(String origin, String name, Bundle params);
}
