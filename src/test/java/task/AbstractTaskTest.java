/*
 * These tests cover AbstractTask's lifecycle and the combining rules of CoroutineContext. execute
 * calls onStart at once and posts the body and onComplete to the main looper. A second execute is
 * refused, and close cancels the task's Job so a pending body never runs. RecordingTask logs each
 * hook as a string, and the tests compare that log after idling the main looper. The context test
 * builds elements under two keys plus an interceptor and reads their order through a fold.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import coroutine.context.ContextElement;
import coroutine.context.ContextFolds;
import coroutine.context.ContinuationInterceptor;
import coroutine.context.CoroutineContext;
import coroutine.context.EmptyContext;
import coroutine.context.InterceptorKey;
import coroutine.context.Key;
import coroutines.Job;
import coroutines.JobKey;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractTaskTest {

    /**
     * Logs each hook call in order. The body entry records its first parameter and whether it ran
     * on the main looper.
     */
    static final class RecordingTask extends AbstractTask {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void runInBackground(Object... params) {
            // Comparing loopers tells whether the body runs on the main thread.
            boolean onMain = Looper.myLooper() == Looper.getMainLooper();
            events.add("body " + params[0] + (onMain ? " on main" : " elsewhere"));
        }

        @Override
        public void onComplete(Object result) {
            events.add("complete");
        }
    }

    /**
     * An element stored under the given key whose toString is its name, so the fold output shows
     * which elements are present and in what order.
     */
    static final class Named extends ContextElement {
        final String name;

        Named(Key key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * An element under InterceptorKey.INSTANCE, printed as "interceptor".
     */
    static final class Interceptor extends ContextElement implements ContinuationInterceptor {
        Interceptor() {
            super(InterceptorKey.INSTANCE);
        }

        @Override
        public String toString() {
            return "interceptor";
        }
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String names(CoroutineContext context) {
        // Folds from an empty string with STRING_JOINER and yields comma-separated names such as
        // "a, b, interceptor".
        return (String) context.fold("", ContextFolds.STRING_JOINER);
    }

    @Test
    public void executeRunsBodyOnceOnMainLooperBetweenStartAndComplete() {
        RecordingTask task = new RecordingTask();
        // Only onStart runs synchronously. The body and onComplete wait until the main looper is
        // idled.
        task.execute("x");

        assertEquals(List.of("start"), task.events);
        assertEquals(TaskState.RUNNING, task.state);

        idleMain();
        assertEquals(List.of("start", "body x on main", "complete"), task.events);
        assertEquals(TaskState.FINISHED, task.state);
    }

    @Test
    public void secondExecuteIsRefusedWhileRunningAndAfterFinishing() {
        RecordingTask task = new RecordingTask();
        task.execute("x");
        // A second execute throws both while the task is running and after it has finished. The
        // log shows that only "x" ever ran.
        assertThrows(IllegalStateException.class, () -> task.execute("y"));

        idleMain();
        assertThrows(IllegalStateException.class, () -> task.execute("z"));
        idleMain();
        assertEquals(List.of("start", "body x on main", "complete"), task.events);
    }

    @Test
    public void closeCancelsTheJobSoThePendingBodyNeverRuns() {
        RecordingTask task = new RecordingTask();
        task.execute("x");
        // Closing before the main looper idles cancels the Job in the task's context, so the
        // posted body is skipped.
        task.close();
        idleMain();

        assertFalse(((Job) task.getContext().get(JobKey.KEY)).isActive());
        assertFalse(task.events.contains("body x on main"));
    }

    @Test
    public void contextKeepsOneElementPerKeyWithInterceptorOutermost() {
        // Two separate key objects, so elements stored under them do not replace each other.
        Key first = new Key() {};
        Key second = new Key() {};
        Named a = new Named(first, "a");
        Named b = new Named(second, "b");
        Named a2 = new Named(first, "a2");
        Interceptor interceptor = new Interceptor();

        // The interceptor was added second but folds last.
        CoroutineContext context = a.plus(interceptor).plus(b);
        assertEquals("a, b, interceptor", names(context));

        // Same key replaces the old element; the interceptor stays last in fold order.
        CoroutineContext replaced = context.plus(a2);
        // Adding a2 under the first key removes a and appends a2 after b, while the interceptor
        // stays at the end.
        assertEquals("b, a2, interceptor", names(replaced));
        assertSame(a2, replaced.get(first));
        assertSame(interceptor, replaced.get(InterceptorKey.INSTANCE));

        CoroutineContext noInterceptor = replaced.minusKey(InterceptorKey.INSTANCE);
        assertEquals("b, a2", names(noInterceptor));
        assertNull(noInterceptor.get(InterceptorKey.INSTANCE));
        // Removing both keys leaves the interceptor element itself, not a context wrapping it.
        assertSame(interceptor, replaced.minusKey(first).minusKey(second));
        // Removing an element's own key gives EMPTY. Adding EMPTY on either side returns the
        // element unchanged.
        assertSame(EmptyContext.EMPTY, a.minusKey(first));
        assertSame(a, EmptyContext.EMPTY.plus(a));
        assertSame(a, a.plus(EmptyContext.EMPTY));
    }
}
