// Stands in for kotlin's ContinuationImpl: one coroutine step that runs invokeSuspend and resumes its completion with the outcome.
package impl;

import coroutine.context.Continuation;
import coroutine.context.CoroutineContext;
import intrinsics.CoroutineSingletons;

public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation create(Continuation completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object value) {
        Object outcome;
        try {
            outcome = invokeSuspend(value);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (RuntimeException | Error e) {
            // Only RuntimeException and Error reach here; kotlin's BaseContinuationImpl catches
            // every Throwable.
            outcome = e;
        }
        completion.resumeWith(outcome);
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }
}
