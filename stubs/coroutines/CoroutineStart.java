// Stands in for kotlinx.coroutines' CoroutineStart: DEFAULT dispatches the body through the context's interceptor, LAZY leaves it unstarted.
package coroutines;

import coroutine.context.Continuation;
import coroutine.context.CoroutineContext;
import coroutine.context.InterceptorKey;
import impl.ContinuationImpl;
import java.util.concurrent.CancellationException;
import kotlin.Unit;

public enum CoroutineStart {
    DEFAULT,
    LAZY;

    public boolean isLazy() {
        return this == LAZY;
    }

    public void invoke(ContinuationImpl block, Object receiver, Continuation completion) {
        if (isLazy()) {
            return;
        }
        // The receiver is ignored here; kotlinx.coroutines hands it to the block.
        Continuation body = block.create(completion);
        CoroutineContext context = completion.getContext();
        ((CoroutineDispatcher) context.get(InterceptorKey.INSTANCE)).dispatch(context, () -> {
            // A job cancelled before its turn resumes the body with the cancellation instead.
            Job job = (Job) context.get(JobKey.KEY);
            body.resumeWith(job == null || job.isActive() ? Unit.INSTANCE : new CancellationException("Job was cancelled"));
        });
    }
}
