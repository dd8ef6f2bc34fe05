// Stand-in for the future-callback target: its owner and data, and the failure path of a trigger-URI registration.
package callbacks;

import analytics.MeasurementHost;
import analytics.TriggerUriRecord;

public final class CallbackHolder {
    public final Object owner;
    public final Object data;

    public CallbackHolder(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    /** A failed registration is logged and the next trigger URI is started. */
    public void onFailure(Throwable error) {
        MeasurementHost host = (MeasurementHost) owner;
        host.assertOnWorkerThread();
        host.registeringTrigger = false;
        host.logger().errorLog.logArgs(((TriggerUriRecord) data).uri, error, "registerTriggerAsync failed. uri, error");
        host.registerNextTrigger();
    }

    @Override
    public String toString() {
        return "CallbackHolder{" + data + "}";
    }
}
