// Stands in for kotlinx.coroutines' StandaloneCoroutine: a child job of its context that completes with the body's outcome.
package coroutines;

import coroutine.context.Continuation;
import coroutine.context.CoroutineContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import util.Preconditions;

public class StandardCoroutine extends JobImpl implements Continuation {
    public final CoroutineContext context;
    private List<Function1> handlers = new ArrayList<>();
    private Throwable cause;

    public StandardCoroutine(CoroutineContext parentContext, boolean active) {
        super((Job) parentContext.get(JobKey.KEY));
        this.active = active;
        this.context = parentContext.plus(this);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /** Completes the job; a Throwable outcome is its failure, reported to the handlers. */
    @Override
    public synchronized void resumeWith(Object result) {
        active = false;
        cause = result instanceof Throwable t ? t : null;
        List<Function1> waiting = handlers;
        handlers = null;
        for (Function1 handler : waiting) {
            handler.invoke(cause);
        }
        if (!(cause instanceof CancellationException)) {
            Preconditions.throwOnFailure(cause);
        }
    }

    /**
     * onCancelling is ignored, so handlers run only at completion, and nothing is returned;
     * kotlinx.coroutines runs onCancelling handlers once the job is cancelled and returns a
     * DisposableHandle.
     */
    public synchronized void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        if (handlers != null) {
            handlers.add(handler);
        } else if (invokeImmediately) {
            handler.invoke(cause);
        }
    }
}
