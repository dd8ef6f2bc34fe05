// Stand-in for the measurement upload controller: its components, queued work and the next upload's schedule.
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class UploadController {
    public final MeasurementContext app;
    public List<Runnable> pendingTasks;
    public PlayStoreVersionChecker versionChecker;
    public EventStore eventStore;
    public ConfigProvider configProvider;
    public Scheduler scheduler;
    public Sender sender;
    public Receiver receiver;
    public UploadTask uploadTask;
    public Dispatcher dispatcher;
    public int initializedCount;
    public int expectedCount;
    public boolean initialized;

    public UploadController(MeasurementContext app) {
        this.app = app;
    }

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public MeasurementContext worker() {
        return app;
    }

    /** Runs the queued work once, in order. */
    public void processPending() {
        worker().assertOnWorkerThread();
        if (pendingTasks != null) {
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public Settings settings() {
        return app.config;
    }

    public Logger logger() {
        return app.logger;
    }

    public static void checkRegistered(Component component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
        component.checkInitialized();
    }

    public support.Clock clock() {
        return app.clock;
    }

    /** Posts the next upload after the configured interval. */
    public void scheduleNext() {
        new DelayedTask(uploadTask, app, 1).schedule(app.config.getLong(null, ConfigConstants.UPLOAD_INTERVAL));
    }
}
