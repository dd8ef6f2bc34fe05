// Stands in for kotlin's Intrinsics.checkNotNullParameter merged with CoroutineContext.Element's default get/minusKey.
package o4;

import coroutine.context.CoroutineContext;
import coroutine.context.Element;
import coroutine.context.EmptyContext;
import coroutine.context.Key;

public final class l_2 {
    public static void v(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static CoroutineContext P(Element element, Key key) {
        return element.getKey().equals(key) ? EmptyContext.EMPTY : element;
    }

    public static Element E(Element element, Key key) {
        return element.getKey().equals(key) ? element : null;
    }
}
