package coroutine.context;

import o4.l_2;

import p8.p_2;

/** Base implementation of [Element]. */
public abstract class ContextElement implements Element {

    /**
     * The key this element is stored under; a context holds at most one element per key.
     */
    public final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        l_2.v(context, "context");

        return com.bumptech.glide.e_2.G(this, context);
    }

    @Override
    public CoroutineContext minusKey(final Key key) {
        return l_2.P(this, key);
    }

    /**
     * A single element folds as a one-item context: the operation runs once with this element.
     */
    @Override
    public final Object fold(final Object initial, final p_2 operation) {
        return operation.f(initial, this);
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public Element get(final Key key) {
        return l_2.E(this, key);
    }
}
