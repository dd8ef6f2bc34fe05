/*
 * Adapts a task and its argument array into a continuation whose body runs the task's
 * runInBackground.
 */
package task;

import kotlin.jvm.functions.Function2;

import coroutine.context.Continuation;

import impl.ContinuationImpl;

import kotlin.Unit;

import intrinsics.CoroutineSingletons;

import util.Preconditions;

public final class ExecuteContinuation extends ContinuationImpl implements Function2 {
    public final AbstractTask task;
    public final java.lang.Object[] args;

    public ExecuteContinuation(AbstractTask task, java.lang.Object[] objArr, Continuation continuation) {
        super(continuation);
        this.task = task;
        this.args = objArr;
    }

    @Override // impl.ContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new ExecuteContinuation(this.task, this.args, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        ((ExecuteContinuation) create((Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override // impl.ContinuationImpl
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so runInBackground never runs after an
        // error.
        Preconditions.throwOnFailure(result);
        // Copied again, so runInBackground can change its array without altering args, which
        // create shares with every new continuation.
        java.lang.Object[] copyOf = java.util.Arrays.copyOf(this.args, this.args.length);
        this.task.runInBackground(copyOf);
        return null;
    }
}
