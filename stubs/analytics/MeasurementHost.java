// Stand-in for the measurement front end: preferences, config, service link, and the queue of trigger URIs to register.
package analytics;

import java.util.ArrayDeque;

public final class MeasurementHost extends Component {
    private final ServiceLink link;
    public final ArrayDeque<TriggerUriRecord> triggers = new ArrayDeque<>();
    public TriggerUriRecord currentTrigger;
    public boolean registeringTrigger;
    public int triggerState;

    public MeasurementHost(MeasurementContext app, ServiceLink link) {
        super(app);
        this.link = link;
    }

    public PreferenceStore preferences() {
        return app.preferences;
    }

    public ServiceLink serviceLink() {
        return link;
    }

    public Settings config() {
        return app.config;
    }

    /** Stores the flag (null clears it); persist is always true from the code. */
    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        assertOnWorkerThread();
        if (enabled == null) {
            app.preferences.sharedPreferences().edit().remove("measurement_enabled").apply();
        } else if (persist) {
            app.preferences.sharedPreferences().edit().putBoolean("measurement_enabled", enabled).apply();
        }
    }

    /** Takes the next queued trigger URI, unless one is being registered. */
    public void registerNextTrigger() {
        assertOnWorkerThread();
        if (!registeringTrigger) {
            currentTrigger = triggers.poll();
            registeringTrigger = currentTrigger != null;
        }
    }
}
