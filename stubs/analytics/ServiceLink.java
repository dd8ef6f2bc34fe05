// Stand-in for the measurement service client: holds the bound service and queues work until it is connected.
package analytics;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class ServiceLink extends Component {
    public MeasurementService service;
    public boolean remote;
    public final ServiceConnection connection = new ServiceConnection(this);
    public final List<Runnable> pending = new ArrayList<>();
    public long lastActive;

    public ServiceLink(MeasurementContext app) {
        super(app);
    }

    public Logger getLogger() {
        return logger();
    }

    /** Sends the payload by its type; a null payload sends nothing. */
    public void sendToService(MeasurementService service, Object payload, AppMetadata metadata) {
        try {
            if (payload instanceof EventRecord) {
                service.logEvent((EventRecord) payload, metadata);
            } else if (payload instanceof ConditionalProperty) {
                service.setConditionalUserProperty((ConditionalProperty) payload, metadata);
            } else if (payload instanceof PropertyValue) {
                service.setUserProperty((PropertyValue) payload, metadata);
            }
        } catch (RemoteException e) {
            logger().errorLog.logArg(e, "Failed to send to the service");
        }
    }

    public void resetIdleTimer() {
        lastActive = SystemClock.elapsedRealtime();
    }

    public void markActive() {
        resetIdleTimer();
    }

    public boolean isConnected() {
        return service != null;
    }

    public void runPendingTasks() {
        assertOnWorkerThread();
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public boolean usesRemoteService() {
        return remote;
    }

    public MeasurementContext environment() {
        return app;
    }

    public void runOrQueue(Runnable task) {
        assertOnWorkerThread();
        if (isConnected()) {
            task.run();
        } else {
            pending.add(task);
            reconnect();
        }
    }

    /** Older remote services read consent only when bound: the binding is dropped and asked for again. */
    public void refreshConsent(boolean keepService) {
        if (!keepService) {
            service = null;
        }
        reconnect();
    }

    /** Asks for a binding; the service arrives through ServiceConnectedRunnable. */
    public void reconnect() {
        if (!isConnected()) {
            connection.connecting = true;
        }
    }
}
