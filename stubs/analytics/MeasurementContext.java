// Stand-in for the measurement SDK's app object: context, logger, preferences, config and clock, on the worker thread that created it.
package analytics;

import android.content.Context;

public final class MeasurementContext {
    public final Context context;
    public final Thread worker = Thread.currentThread();
    public final Logger logger = new Logger();
    public final support.Clock clock = new support.Clock();
    public final Settings config = new Settings();
    public final PreferenceStore preferences;
    public final ScreenLogger screenLogger;
    private final ActivityMonitor activityMonitor = new ActivityMonitor();
    public String customAppId;
    public boolean restricted;
    /** Version of the bound remote service, 0 when none. */
    public int serviceVersion;

    public MeasurementContext(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(this);
        this.screenLogger = new ScreenLogger(this);
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureCreated(PreferenceStore store) {
        ensureInitialized(store);
    }

    public boolean isRestricted() {
        return restricted;
    }

    public ActivityMonitor activityMonitor() {
        return activityMonitor;
    }

    public int serviceVersion() {
        return serviceVersion;
    }

    public void assertOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
