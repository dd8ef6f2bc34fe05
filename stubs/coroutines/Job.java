// Stands in for kotlinx.coroutines' Job.
package coroutines;

import coroutine.context.Element;
import java.util.concurrent.CancellationException;

public interface Job extends Element {
    boolean isActive();

    void cancel(CancellationException cause);
}
