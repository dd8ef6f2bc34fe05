// Stand-in for the gms-tasks result: completes once with a value, an error or a cancel, and then notifies its listeners.
package tasks;

import exec.TaskExecutor;

import java.util.ArrayDeque;

public final class ResultImpl implements AsyncResult {
    public final ArrayDeque<ListenerEntry> listenerQueue = new ArrayDeque<>();
    public boolean complete;
    public boolean canceled;
    private Object value;
    private Exception error;

    @Override
    public synchronized Exception getError() {
        return error;
    }

    /** The value of a successful result; a failed one throws its error wrapped. */
    @Override
    public synchronized Object getValue() {
        // An incomplete or canceled result gives null here, where gms-tasks throws for both.
        if (error != null) {
            throw new WrappedExecutionException(error);
        }
        return value;
    }

    public void setValue(Object value) {
        synchronized (this) {
            finish();
            this.value = value;
        }
        notifyListeners();
    }

    public void setError(Exception error) {
        synchronized (this) {
            finish();
            this.error = error;
        }
        notifyListeners();
    }

    public void cancel() {
        synchronized (this) {
            finish();
            canceled = true;
        }
        notifyListeners();
    }

    private void finish() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }

    @Override
    public void addSuccessListener(TaskExecutor executor, SuccessListener listener) {
        add(new ListenerEntry(executor, listener, 10));
    }

    @Override
    public void addFailureListener(TaskExecutor executor, FailureListener listener) {
        add(new ListenerEntry(executor, listener, 9));
    }

    private void add(ListenerEntry entry) {
        synchronized (this) {
            listenerQueue.add(entry);
        }
        notifyListeners();
    }

    /** Once complete, hands the result to each queued listener and empties the queue. */
    public void notifyListeners() {
        ListenerEntry entry;
        while (true) {
            synchronized (this) {
                if (!complete || (entry = listenerQueue.poll()) == null) {
                    return;
                }
            }
            entry.onComplete(this);
        }
    }
}
