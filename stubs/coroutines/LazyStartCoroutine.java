// Stands in for kotlinx.coroutines' LazyStandaloneCoroutine: a coroutine created not yet active.
package coroutines;

import coroutine.context.CoroutineContext;
import functions.SuspendBlock;

public class LazyStartCoroutine extends StandardCoroutine {
    public LazyStartCoroutine(CoroutineContext parentContext, SuspendBlock block) {
        super(parentContext, false);
    }
}
