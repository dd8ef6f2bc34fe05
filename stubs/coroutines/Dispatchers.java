// Stands in for kotlinx.coroutines' Dispatchers: DEFAULT on a JDK pool, UNCONFINED in the caller's thread.
package coroutines;

import coroutine.context.CoroutineContext;
import dispatch.DefaultDispatcher;

public final class Dispatchers {
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher();

    public static final CoroutineDispatcher UNCONFINED = new CoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            block.run();
        }
    };
}
