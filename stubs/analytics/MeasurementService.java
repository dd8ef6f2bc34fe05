// Stand-in for the measurement service's binder interface.
package analytics;

import android.os.RemoteException;

import java.util.List;

public interface MeasurementService {
    void logEvent(EventRecord event, AppMetadata metadata) throws RemoteException;

    void setConditionalUserProperty(ConditionalProperty property, AppMetadata metadata) throws RemoteException;

    void setUserProperty(PropertyValue property, AppMetadata metadata) throws RemoteException;

    List getUserProperties(String origin, String name, boolean includeInternal, AppMetadata metadata) throws RemoteException;

    List getUserPropertiesForApp(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    void setConsent(String consentSettings) throws RemoteException;

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
