// Stand-in for the measurement SDK's component base: worker-thread check, initialization check, and its app's logger, context and clock.
package analytics;

import android.content.Context;

public class Component {
    public final MeasurementContext app;
    public boolean initialized;

    public Component(MeasurementContext app) {
        this.app = app;
    }

    public void initialize() {
        initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void verifyInitialized() {
        checkInitialized();
    }

    public final void assertOnWorkerThread() {
        app.assertOnWorkerThread();
    }

    public final Logger logger() {
        return app.logger;
    }

    public final Context context() {
        return app.context;
    }

    public final support.Clock clock() {
        return app.clock;
    }
}
