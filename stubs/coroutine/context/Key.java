// Stands in for kotlin's CoroutineContext.Key: the marker a context indexes its elements by.
package coroutine.context;

public interface Key {
}
