/*
 * Sends one user property with its AppMetadata to the ServiceLink's measurement service,
 * discarding it with an error log when no service is connected.
 */
package analytics;

import util.Preconditions;

public final class UserPropertySetRunnable implements Runnable {
    public final PropertyValue property;
    public final AppMetadata metadata;
    public final ServiceLink host;
    public final boolean useNullValue;

    public UserPropertySetRunnable(ServiceLink host, AppMetadata metadata, boolean useNullValue, PropertyValue property) {
        this.metadata = metadata;
        this.useNullValue = useNullValue;
        this.property = property;
        this.host = host;
    }

    @Override
    public final void run() {
        ServiceLink link = host;
        MeasurementService service = link.service;
        if (service == null) {
            link.getLogger().error.log("Discarding data. Failed to set user property");
            return;
        }
        AppMetadata md = metadata;
        Preconditions.checkNotNull(md);
        // With useNullValue true, null is sent in place of the property alongside the metadata.
        host.sendToService(service, useNullValue ? null : property, md);
        // Reached only after a send, so a discard does not reset the idle timer.
        host.resetIdleTimer();
    }
}
