/*
 * Installs a newly bound MeasurementService on the ServiceLink of a ServiceConnection. Both modes
 * do the same steps under the connection's lock and differ only in log level and message: mode 0
 * logs at debug, any other mode at info.
 */
package analytics;

import util.Preconditions;

public final class ServiceConnectedRunnable implements Runnable {
    public final int mode;
    public final MeasurementService service;
    public final ServiceConnection connection;

    public ServiceConnectedRunnable(ServiceConnection connection, MeasurementService service, int mode) {
        this.mode = mode;
        this.service = service;
        this.connection = connection;
    }

    private void handleConnected() {
        synchronized (this.connection) {
            // Cleared whether or not the service ends up installed below.
            connection.connecting = false;
            // When the link already reports connected, this service is not stored and the existing
            // one is kept.
            if (!connection.serviceLink.isConnected()) {
                connection.serviceLink.getLogger().debug.log("Connected to service");
                ServiceLink link = connection.serviceLink;
                MeasurementService service = this.service;
                link.assertOnWorkerThread();
                Preconditions.checkNotNull(service);
                // Set before runPendingTasks, so tasks run there that read link.service, as the
                // dispatch runnables do, find this service instead of discarding their data.
                link.service = service;
                link.resetIdleTimer();
                link.runPendingTasks();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                handleConnected();
                break;
            default:
                synchronized (this.connection) {
                    connection.connecting = false;
                    if (!connection.serviceLink.isConnected()) {
                        connection.serviceLink.getLogger().info.log("Connected to remote service");
                        ServiceLink link = connection.serviceLink;
                        MeasurementService service = this.service;
                        link.assertOnWorkerThread();
                        Preconditions.checkNotNull(service);
                        link.service = service;
                        link.resetIdleTimer();
                        link.runPendingTasks();
                    }
                }
        }
    }
}
