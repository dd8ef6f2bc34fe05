// Stands in for kotlin's default CoroutineContext.plus and CoroutineContext.Element's default get/minusKey.
package coroutine.context;

public final class ContextDefaults {
    public static CoroutineContext plus(CoroutineContext receiver, CoroutineContext context) {
        return context == EmptyContext.EMPTY ? receiver : (CoroutineContext) context.fold(receiver, ContextFolds.CONTEXT_COMBINER);
    }

    public static CoroutineContext minusKey(Element element, Key key) {
        return element.getKey().equals(key) ? EmptyContext.EMPTY : element;
    }

    public static Element get(Element element, Key key) {
        return element.getKey().equals(key) ? element : null;
    }
}
