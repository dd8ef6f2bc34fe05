/*
 * Single shared key for looking up the continuation interceptor element.
 */
package coroutine.context;

public final class InterceptorKey implements Key {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
