// Stand-in for the coroutine uncaught-exception handling: hands the error to the current thread's handler.
package support;

import coroutine.context.CoroutineContext;

public final class ErrorHandling {
    public static void handleUncaught(CoroutineContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        // Ignores any exception handler in the context, unlike kotlinx coroutines, which tries it
        // first.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
