// Stand-in for a queued measurement service call; kind 0, the only one, sends the stored consent settings.
package analytics;

import android.os.RemoteException;

public final class ServiceCall implements Runnable {
    private final ServiceLink link;

    public ServiceCall(ServiceLink link, int kind) {
        this.link = link;
    }

    @Override
    public void run() {
        if (link.service == null) {
            link.logger().errorLog.log("Failed to send consent settings to service");
            return;
        }
        try {
            link.service.setConsent(link.app.preferences.sharedPreferences().getString("dma_consent_settings", null));
            link.resetIdleTimer();
        } catch (RemoteException e) {
            link.logger().errorLog.logArg(e, "Failed to send consent settings to the service");
        }
    }
}
