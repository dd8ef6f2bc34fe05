// Stands in for kotlinx.coroutines' Dispatchers.Default: runs blocks on the JDK's common pool.
package dispatch;

import coroutine.context.CoroutineContext;
import coroutines.CoroutineDispatcher;
import java.util.concurrent.ForkJoinPool;

public final class DefaultDispatcher extends CoroutineDispatcher {
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        ForkJoinPool.commonPool().execute(block);
    }
}
