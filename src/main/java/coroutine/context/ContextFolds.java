/*
 * Holds two fold operations for coroutine contexts, chosen by kind. Kind 0 joins elements into a
 * comma-separated string. Any other kind merges an element into a context accumulator and keeps at
 * most one element per key. The shared STRING_JOINER and CONTEXT_COMBINER instances take
 * (accumulator, element) in the order fold supplies them.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContextFolds extends Lambda implements Function2 {
    public final int kind;
    public static final ContextFolds STRING_JOINER = new ContextFolds(0);
    public static final ContextFolds CONTEXT_COMBINER = new ContextFolds(1);

    public ContextFolds(final int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            // Joining "" with A gives "A", and joining "A" with B gives "A, B", so the result
            // never starts with a comma.
            case 0: {
                final String acc = (String) o1;
                final Element element = (Element) o2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");

                // Append comma if required (`acc` is the result so far) and `element.toString()`
                return acc.length() == 0
                        ? element.toString() : acc + ", " + element;
            }

            default: {
                final CoroutineContext acc = (CoroutineContext) o1;
                Element element = (Element) o2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");

                // Combine accumulator and element, removing the element's Key from the accumulator
                final CoroutineContext minusKey = acc.minusKey(element.getKey());
                // Compares by identity with the EMPTY singleton. When nothing else remains, the
                // element stands alone.
                if (minusKey == EmptyContext.EMPTY) {
                    return element;
                }

                // An interceptor element in the remaining context is combined separately
                final InterceptorKey interceptor = InterceptorKey.INSTANCE;
                final ContinuationInterceptor interceptorElement
                        = (ContinuationInterceptor) minusKey.get(interceptor);
                if (interceptorElement == null) {
                    return new CombinedContext(element, minusKey);
                }
                final CoroutineContext left = minusKey.minusKey(interceptor);
                return left == EmptyContext.EMPTY
                        ? new CombinedContext(interceptorElement, element)
                        : new CombinedContext(interceptorElement, new CombinedContext(element, left));
            }
        }
    }
}
