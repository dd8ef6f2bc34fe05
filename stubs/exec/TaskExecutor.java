// Stand-in for the gms-tasks executor type.
package exec;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
