// Stand-in for the measurement delayed-runnable base: posts execute() to the main looper after a delay.
package analytics;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseTask {
    public final MeasurementContext context;

    public BaseTask(MeasurementContext context) {
        this.context = context;
    }

    public abstract void execute();

    public final void schedule(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(this::execute, delayMillis);
    }
}
