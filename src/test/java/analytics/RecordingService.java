/*
 * Test double of MeasurementService that appends each call as a list of a name tag followed by the
 * call's arguments, so tests compare calls with plain list equality; setting fail makes every call
 * throw RemoteException and record nothing.
 */
package analytics;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A measurement service for tests: records each call as a list of its arguments. */
class RecordingService implements MeasurementService {
    final List<List<Object>> calls = new ArrayList<>();
    boolean fail;

    /**
     * Returns the list just added, which the two property queries hand back as their result.
     */
    private List<Object> record(Object... args) throws RemoteException {
        // The check comes first, so a failing call leaves calls unchanged.
        if (fail) {
            throw new RemoteException("down");
        }
        // Arrays.asList keeps the arguments in call order, and a null argument stays in the list
        // as null.
        calls.add(Arrays.asList(args));
        return calls.get(calls.size() - 1);
    }

    @Override
    public void logEvent(EventRecord event, AppMetadata metadata) throws RemoteException {
        record("event", event, metadata);
    }

    @Override
    public void setConditionalUserProperty(ConditionalProperty property, AppMetadata metadata) throws RemoteException {
        record("conditional", property, metadata);
    }

    @Override
    public void setUserProperty(PropertyValue property, AppMetadata metadata) throws RemoteException {
        record("property", property, metadata);
    }

    @Override
    public List getUserProperties(String origin, String name, boolean includeInternal, AppMetadata metadata) throws RemoteException {
        return record("properties", origin, name, includeInternal, metadata);
    }

    @Override
    public List getUserPropertiesForApp(String appId, String origin, String name, boolean includeInternal) throws RemoteException {
        return record("appProperties", appId, origin, name, includeInternal);
    }

    @Override
    public void setConsent(String consentSettings) throws RemoteException {
        record("consent", consentSettings);
    }

    @Override
    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException {
        record("screen", screenId, screenName, screenClass, packageName);
    }
}
