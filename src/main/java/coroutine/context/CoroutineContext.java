package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Persistent context for the coroutine. It is an indexed set of [Element] instances.
 * An indexed set is a mix between a set and a map.
 * Every element in this set has a unique [Key].
 */
public interface CoroutineContext {

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to the current accumulator value and each element of this context.
     */
    Object fold(Object initial, Function2 operation);

    /**
     * Returns an element with the given [key] from this context or `null`.
     */
    Element get(Key key);

    /**
     * Returns a context containing elements from this context and elements from another [context].
     *
     * If this context and [context] both contain element with the same key, only element from the
     * [context] is retained in the merged context, and element from the this context is removed.
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Returns a context containing elements from this context, but without an element with [key].
     */
    CoroutineContext minusKey(Key key);
}
