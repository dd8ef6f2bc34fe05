/*
 * Runs one of two deferred jobs on the BaseTask path, chosen by kind. Kind 0 feeds the current
 * elapsed realtime into an n4_2 target and into its session's activity monitor. Any other kind
 * starts an upload from an UploadTask target.
 */
package analytics;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.n4_2;

public final class DelayedTask extends BaseTask {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, MeasurementContext context, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                n4_2 tracker = (n4_2) this.target;
                ((SessionComponent) tracker.C).assertOnWorkerThread();
                ((SessionComponent) tracker.C).clock().getClass();
                // Elapsed realtime is read separately here and again below, so the two recorded
                // times can differ slightly.
                tracker.c(SystemClock.elapsedRealtime(), false, false);
                ActivityMonitor monitor = ((SessionComponent) tracker.C).measurementContext.activityMonitor();
                ((SessionComponent) tracker.C).clock().getClass();
                monitor.updateLastActive(SystemClock.elapsedRealtime());
                return;
            }
            default: {
                UploadTask uploadTask = (UploadTask) this.target;
                // Checks that the upload task is initialized before it logs and calls the
                // controller's processPending.
                uploadTask.checkInitialized();
                uploadTask.logger().debugLog.log("Starting upload from DelayedRunnable");
                uploadTask.controller.processPending();
                return;
            }
        }
    }
}
