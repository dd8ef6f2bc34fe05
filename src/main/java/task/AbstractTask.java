/*
 * Wraps a subclass's background work in a coroutine launched in the task's own scope. execute
 * checks the flag and state, sets RUNNING, and calls onStart synchronously on the caller's thread.
 * It then launches an ExecuteContinuation that hands runInBackground a copy of the arguments, and
 * it registers a completion callback on that coroutine. The scope's context pairs the main
 * dispatcher with a job that has no parent, and close acts on that job.
 */
package task;

import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.JobImpl;
import coroutines.CoroutineStart;
import coroutines.CoroutineUtils;
import coroutines.Job;
import coroutines.JobKey;
import coroutines.LazyStartCoroutine;
import coroutines.StandardCoroutine;

import coroutine.context.ContextDefaults;
import coroutine.context.CoroutineContext;
import coroutine.context.EmptyContext;
import coroutine.context.InterceptorKey;

import dispatch.DefaultDispatcher;

import internal.MainDispatchers;

import callbacks.Callback;

import errors.Errors;

import util.Preconditions;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs runInBackground at most once per instance on a coroutine tied to this task's own job; close
 * cancels that job.
 */
public abstract class AbstractTask implements CoroutineScope, AutoCloseable {
    public java.lang.Object result;
    public final CoroutineDispatcher dispatcher;
    public final CoroutineContext context;
    /**
     * Starts as PENDING; execute throws while it is RUNNING or FINISHED.
     */
    public TaskState state;
    /**
     * Read before anything else in execute; when it is true, execute returns without doing
     * anything.
     */
    public final AtomicBoolean executed;

    /**
     * Rejects a null dispatcher before any field is set. Each instance builds its own JobImpl, so
     * tasks do not share a job.
     */
    public AbstractTask(CoroutineDispatcher dispatcher) {
        Preconditions.checkNotNull(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        this.context = ContextDefaults.plus(MainDispatchers.MAIN, new JobImpl(null));
        this.state = TaskState.PENDING;
        this.executed = new AtomicBoolean(false);
    }

    public static final void report(AbstractTask task, String message) {
        Errors.report(message);
    }

    public final void execute(java.lang.Object... params) {
        // Copies the arguments up front, so later writes to the caller's array do not reach the
        // background call; a null array throws here.
        final java.lang.Object[] copyOf = Arrays.copyOf(params, params.length);
        if (!this.executed.get()) {
            // PENDING matches no case, so it falls through and the run starts.
            switch (this.state) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
            // Set before onStart and the launch, so a second call made while the flag is still
            // false throws instead of launching again.
            this.state = TaskState.RUNNING;
            onStart();
            final ExecuteContinuation executeJob = new ExecuteContinuation(this, copyOf, null);
            final CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
            // Builds the launch context from the task's own context plus an empty one.
            CoroutineContext plus = CoroutineUtils.newCoroutineContext(getContext(), EmptyContext.EMPTY, true);
            final DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
            // Use the default dispatcher when the context has no interceptor of its own
            if (plus != defaultDispatcher && plus.get(InterceptorKey.INSTANCE) == null) {
                plus = plus.plus(defaultDispatcher);
            }
            StandardCoroutine standardCoroutine;
            if (coroutineStart.isLazy()) {
                standardCoroutine = new LazyStartCoroutine(plus, executeJob);
            }
            else {
                standardCoroutine = new StandardCoroutine(plus, true);
            }
            // Hands executeJob to the start mode, with the new coroutine passed as both the
            // receiver and the completion.
            coroutineStart.invoke(executeJob, standardCoroutine, standardCoroutine);
            // Registered after the start, with this task as the callback's target.
            standardCoroutine.invokeOnCompletion(false, true, new Callback(1, this));
        }
    }

    @Override
    public final void close() {
        final JobKey key = JobKey.KEY;
        final CoroutineContext context = this.context;
        final Job job = (Job) context.get(key);
        if (job == null || job.isActive()) {
            CoroutineUtils.cancel(context, null);
        }
    }

    public final CoroutineContext getContext() {
        return this.context;
    }

    public void onComplete(java.lang.Object result) {
    }

    public void onStart() {
    }

    /**
     * Falls back to the unconfined dispatcher.
     */
    public AbstractTask() {
        this(Dispatchers.UNCONFINED);
    }

    /**
     * Called from ExecuteContinuation.invokeSuspend with its own copy of the execute arguments.
     */
    public abstract void runInBackground(java.lang.Object... params);
}
