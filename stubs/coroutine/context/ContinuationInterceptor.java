// Stands in for kotlin's ContinuationInterceptor: the element stored under InterceptorKey.
package coroutine.context;

public interface ContinuationInterceptor extends Element {
}
