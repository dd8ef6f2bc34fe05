// Stands in for kotlin's CoroutineContext.Element: a context of one element stored under its key.
package coroutine.context;

public interface Element extends CoroutineContext {
    Key getKey();
}
