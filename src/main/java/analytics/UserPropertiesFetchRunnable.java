/*
 * Fetches user properties from the measurement service into a shared AtomicReference, then wakes a
 * thread waiting on that reference. run holds the reference's monitor throughout. It sets the
 * service's list on success, and an empty list when the link has no service or the call throws
 * RemoteException, so a list is present in every handled case.
 */
package analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import util.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetchRunnable implements Runnable {
    /**
     * Its monitor is the one held during run and notified at the end.
     */
    public final AtomicReference result;
    public final AppMetadata metadata;
    public final ServiceLink host;
    public final String name;
    public final String appId;
    public final String origin;
    public final boolean includeInternal;

    public UserPropertiesFetchRunnable(
            ServiceLink host,
            AtomicReference result,
            String origin,
            String name,
            AppMetadata metadata,
            boolean includeInternal) {
        this.result = result;
        this.appId = null;
        this.origin = origin;
        this.name = name;
        this.metadata = metadata;
        this.includeInternal = includeInternal;
        this.host = host;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                MeasurementService service = this.host.service;
                if (service != null) {
                    if (TextUtils.isEmpty(this.appId)) {
                        Preconditions.checkNotNull(this.metadata);
                        this.result.set(service.getUserProperties(
                                origin, name, includeInternal, metadata));
                    } else {
                        this.result.set(service.getUserPropertiesForApp(
                                appId, origin, name, includeInternal));
                    }
                    // The idle timer is reset only after a successful call.
                    host.resetIdleTimer();
                } else {
                    host.getLogger().error.logWithArgs(
                            "(legacy) Failed to get user properties; not connected to service",
                            Logger.safeId(appId),
                            origin,
                            name);
                    // Set to an empty list rather than left unset, so the waiting side still
                    // receives a list.
                    this.result.set(Collections.emptyList());
                }
            } catch (RemoteException remoteException) {
                host.getLogger().error.logWithArgs(
                        "(legacy) Failed to get user properties; remote exception",
                        Logger.safeId(appId),
                        origin,
                        remoteException);
                this.result.set(Collections.emptyList());
            } finally {
                // In finally so the notify runs even when an unhandled exception escapes; notify
                // wakes only one thread waiting on result.
                this.result.notify();
            }
        }
    }
}
