// Stands in for kotlinx.coroutines' Job.Key.
package coroutines;

import coroutine.context.Key;

public final class JobKey implements Key {
    public static final JobKey KEY = new JobKey();
}
