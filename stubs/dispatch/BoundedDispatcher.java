// Stand-in for the coroutine dispatcher with a bounded number of workers: its queue, worker count and delegate.
package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class BoundedDispatcher {
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> WORKER_COUNT =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "workers");
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final Delegate delegate;
    public volatile int workers;

    public BoundedDispatcher(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The next queued task; with none left the worker gives up its slot and null is returned. */
    public Runnable obtainTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            WORKER_COUNT.decrementAndGet(this);
            if (queue.isEmpty()) {
                return null;
            }
            WORKER_COUNT.incrementAndGet(this);
        }
    }

    public interface Delegate {
        boolean needsDispatch();

        void dispatch(BoundedDispatcher dispatcher, Runnable task);
    }
}
