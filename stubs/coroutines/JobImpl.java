// Stands in for kotlinx.coroutines' JobImpl: active until cancelled or completed, and no longer once its parent is not.
package coroutines;

import coroutine.context.ContextElement;
import java.util.concurrent.CancellationException;

public class JobImpl extends ContextElement implements Job {
    public final Job parent;
    public volatile boolean active = true;

    public JobImpl(Job parent) {
        super(JobKey.KEY);
        this.parent = parent;
    }

    @Override
    public boolean isActive() {
        return active && (parent == null || parent.isActive());
    }

    @Override
    public void cancel(CancellationException cause) {
        // The cause is not kept here; a kotlinx.coroutines Job records it as its cancellation
        // cause.
        active = false;
    }
}
