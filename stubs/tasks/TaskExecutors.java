// Stand-in for gms-tasks' executors: DEFAULT runs each task at once on the calling thread.
package tasks;

import exec.TaskExecutor;

public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = Runnable::run;
}
