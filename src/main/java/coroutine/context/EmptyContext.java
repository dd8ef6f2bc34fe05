/*
 * Represents the context with no elements. plus returns the other context unchanged, minusKey
 * returns this, fold returns initial without calling operation, and get returns null. Because
 * there is a single EMPTY instance, callers can test for emptiness with ==, as ContextFolds does.
 */
package coroutine.context;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

/** An empty coroutine context. */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext EMPTY = new EmptyContext();

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return context;
    }

    @Override
    public final CoroutineContext minusKey(final Key key) {
        Intrinsics.checkNotNullParameter(key, "key");

        return this;
    }

    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        return initial;
    }

    @Override
    public final Element get(final Key key) {
        Intrinsics.checkNotNullParameter(key, "key");

        return null;
    }

    /**
     * Every empty context hashes to zero.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
