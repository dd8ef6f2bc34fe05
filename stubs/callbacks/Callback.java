// Stands in for the R8-merged completion handler picked by kind; kind 1 finishes an AbstractTask.
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import task.AbstractTask;
import task.TaskState;

public final class Callback implements Function1 {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object cause) {
        if (kind == 1) {
            AbstractTask task = (AbstractTask) target;
            task.state = TaskState.FINISHED;
            task.onComplete(task.result);
        }
        return Unit.INSTANCE;
    }
}
