// Stands in for kotlinx.coroutines' CoroutineContext and Job statics (newCoroutineContext, cancel).
package coroutines;

import coroutine.context.CoroutineContext;
import java.util.concurrent.CancellationException;

public final class CoroutineUtils {
    /**
     * Unlike kotlinx.coroutines, no Dispatchers.Default is added when the context has no
     * dispatcher.
     */
    public static CoroutineContext newCoroutineContext(CoroutineContext context, CoroutineContext added, boolean isNewCoroutine) {
        return context.plus(added);
    }

    public static void cancel(CoroutineContext context, CancellationException cause) {
        Job job = (Job) context.get(JobKey.KEY);
        if (job != null) {
            job.cancel(cause);
        }
    }
}
