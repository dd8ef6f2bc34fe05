// Stand-in for the gms-tasks result (Task) interface.
package tasks;

import exec.TaskExecutor;

public interface AsyncResult {
    Exception getError();

    Object getValue();

    void addSuccessListener(TaskExecutor executor, SuccessListener listener);

    void addFailureListener(TaskExecutor executor, FailureListener listener);
}
