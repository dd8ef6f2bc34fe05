// Stands in for kotlinx.coroutines' LazyStandaloneCoroutine: a coroutine created not yet active.
package coroutines;

import coroutine.context.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class LazyStartCoroutine extends StandardCoroutine {
    public LazyStartCoroutine(CoroutineContext parentContext, Function2 block) {
        // The block is dropped, so unlike kotlinx.coroutines nothing can start this coroutine
        // later.
        super(parentContext, false);
    }
}
