// Stand-in for a gms-tasks listener registration: on completion it runs the listener's delivery on its executor.
package tasks;

import analytics.TaskRunner;

import exec.TaskExecutor;

public final class ListenerEntry {
    public final Object lock = new Object();
    public Object listener;
    private final TaskExecutor executor;
    /** TaskRunner kind 8 (completion), 9 (failure), 10 (success), or -1 for cancel. */
    private final int kind;

    public ListenerEntry(TaskExecutor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    public ListenerEntry(TaskExecutor executor, CancelListener listener) {
        this(executor, listener, -1);
    }

    public void onComplete(ResultImpl result) {
        if (kind == -1) {
            if (result.canceled) {
                executor.execute(() -> {
                    synchronized (lock) {
                        if (listener != null) {
                            ((CancelListener) listener).onCanceled();
                        }
                    }
                });
            }
        } else if (kind == 8 || (kind == 9) == (result.getError() != null) && !result.canceled) {
            executor.execute(new TaskRunner(this, kind, result));
        }
    }
}
