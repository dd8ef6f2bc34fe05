// Stands in for the R8-merged completion handler picked by kind; kind 1 finishes an AbstractTask.
package callbacks;

import p8.l_2;
import task.AbstractTask;
import task.TaskState;
import units.Unit;

public final class Callback implements l_2 {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object g(Object cause) {
        if (kind == 1) {
            AbstractTask task = (AbstractTask) target;
            task.state = TaskState.FINISHED;
            task.onComplete(task.result);
        }
        return Unit.INSTANCE;
    }
}
