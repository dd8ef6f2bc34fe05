package coroutine.context;

import p8.l_2;

import x8.o_2;

/**
 * A convenience base class for [Key] implementations that are derived from a base key.
 */
public abstract class AbstractContextKey implements Key {

    /** The function that casts an [Element] to this key's element type. */
    public final l_2 castFunction;

    /** The topmost base key of this key. */
    public final Key topKey;

    public AbstractContextKey(
            final Key baseKey, final o_2 castFunction) {
        o4.l_2.v(baseKey, "baseKey");
        this.castFunction = castFunction;
        // Keys derived from derived keys still share one top key, so a chain A -> B -> C records
        // A.
        topKey = baseKey instanceof AbstractContextKey absContextKey
                ? absContextKey.topKey
                : baseKey;
    }

    /**
     * Casts through the supplied function, which decides how an element maps to this key's element
     * type.
     */
    public final Element castElement(final Element element) {
        o4.l_2.v(element, "element");

        return (Element)castFunction.g(element);
    }
}
