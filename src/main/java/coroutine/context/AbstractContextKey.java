package coroutine.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A convenience base class for [Key] implementations that are derived from a base key.
 */
public abstract class AbstractContextKey implements Key {

    /** The function that casts an [Element] to this key's element type. */
    public final Function1 castFunction;

    /** The topmost base key of this key. */
    public final Key topKey;

    public AbstractContextKey(
            final Key baseKey, final Function1 castFunction) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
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
        Intrinsics.checkNotNullParameter(element, "element");

        return (Element)castFunction.invoke(element);
    }
}
