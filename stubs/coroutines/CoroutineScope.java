// Stands in for kotlinx.coroutines' CoroutineScope.
package coroutines;

import coroutine.context.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getContext();
}
