/*
 * Base for a context that holds just itself: fold applies the operation once to this element,
 * getKey returns the key fixed at construction, and plus, minusKey and get are handed to
 * ContextDefaults with this element as the receiver.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

/** Base implementation of [Element]. */
public abstract class ContextElement implements Element {

    public final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return ContextDefaults.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(final Key key) {
        return ContextDefaults.minusKey(this, key);
    }

    /**
     * fold(init, op) returns op(init, this) and takes no further steps.
     */
    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public Element get(final Key key) {
        return ContextDefaults.get(this, key);
    }
}
