/*
 * Sends one event or one conditional property, with its AppMetadata, to the measurement service
 * held by a ServiceLink. The constructor chosen sets mode, 0 for an EventRecord and 1 for a
 * ConditionalProperty, and run branches on it. Both branches drop the data with an error log when
 * the link has no service; otherwise they send and reset the link's idle timer.
 */
package analytics;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import util.Preconditions;

public final class EventDispatchRunnable implements Runnable {
    /**
     * When true, run sends null in place of the payload, with only the metadata.
     */
    public final boolean flag;
    public Object result;
    public final ServiceLink host;
    public final int mode;
    public final AppMetadata metadata;
    public final AbstractSafeParcelable payload;

    public EventDispatchRunnable(ServiceLink host, AppMetadata metadata, boolean flag, EventRecord event, String unused) {
        this.mode = 0;
        this.metadata = metadata;
        this.flag = flag;
        this.payload = event;
        this.host = host;
    }

    public EventDispatchRunnable(ServiceLink host, AppMetadata metadata, boolean flag, ConditionalProperty cond, ConditionalProperty ignored) {
        this.mode = 1;
        this.metadata = metadata;
        this.flag = flag;
        this.payload = cond;
        this.host = host;
    }

    @Override
    public final void run() {
        MeasurementService service;
        switch (this.mode) {
            case 0: {
                ServiceLink link = this.host;
                service = link.service;
                if (service == null) {
                    link.getLogger().error.log("Discarding data. Failed to send event to service");
                    return;
                }
                AppMetadata md = this.metadata;
                Preconditions.checkNotNull(md);
                boolean flag = this.flag;
                AbstractSafeParcelable payload = this.payload;
                // The cast is evaluated only when flag is false; the static type it gives decides
                // which sendToService method receives the call.
                host.sendToService(service, flag ? null : (EventRecord) payload, md);
                // Reached only after a send, so the discard path never resets the idle timer.
                host.resetIdleTimer();
                break;
            }
            default: {
                ServiceLink link = this.host;
                service = link.service;
                if (service == null) {
                    link.getLogger().error.log("Discarding data. Failed to send conditional user property to service");
                    return;
                }
                AppMetadata md = this.metadata;
                Preconditions.checkNotNull(md);
                boolean flag = this.flag;
                AbstractSafeParcelable cond = this.payload;
                host.sendToService(service, flag ? null : (ConditionalProperty) cond, md);
                link.resetIdleTimer();
                break;
            }
        }
    }
}
