// Stands in for kotlinx.coroutines' CoroutineDispatcher: the context's interceptor, running blocks where it decides.
package coroutines;

import coroutine.context.ContextElement;
import coroutine.context.ContinuationInterceptor;
import coroutine.context.CoroutineContext;
import coroutine.context.InterceptorKey;

public abstract class CoroutineDispatcher extends ContextElement implements ContinuationInterceptor {
    public CoroutineDispatcher() {
        super(InterceptorKey.INSTANCE);
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);
}
