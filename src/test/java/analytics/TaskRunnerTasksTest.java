package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import connection.SocketConnection;
import callbacks.CallbackHolder;
import dispatch.BoundedDispatcher;
import events.Event;
import logging.LogWrapper;
import retry.RetryHelper;
import tasks.AsyncResult;
import tasks.CompletionListener;
import tasks.ContinuationTask;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.ResultImpl;
import tasks.TaskExecutors;
import transport.TransportException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskRunnerTasksTest {
    private final List<Object> seen = new ArrayList<>();

    private static ResultImpl value(Object v) {
        ResultImpl r = new ResultImpl();
        r.setValue(v);
        return r;
    }

    @Test
    public void continuationMapsTheResultUnwrapsErrorsAndFollowsCancel() {
        ContinuationTask task = new ContinuationTask(r -> (Integer) r.getValue() * 3);
        new TaskRunner(task, 6, value(2)).run();
        assertEquals(6, task.result.getValue());

        IOException error = new IOException("lost");
        ResultImpl failed = new ResultImpl();
        failed.setError(error);
        task = new ContinuationTask(AsyncResult::getValue);
        new TaskRunner(task, 6, failed).run();
        assertSame(error, task.result.getError());

        ResultImpl canceled = new ResultImpl();
        canceled.cancel();
        task = new ContinuationTask(r -> seen.add(r));
        new TaskRunner(task, 6, canceled).run();
        assertTrue(task.result.canceled);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void chainedContinuationPassesOnTheNextResultAndFailsOnNull() {
        ResultImpl next = new ResultImpl();
        ContinuationTask task = new ContinuationTask(r -> next);
        new TaskRunner(task, 7, value(1)).run();
        assertFalse(task.result.complete);
        next.setValue("done");
        assertEquals("done", task.result.getValue());

        IOException error = new IOException("lost");
        ResultImpl failing = new ResultImpl();
        task = new ContinuationTask(r -> failing);
        new TaskRunner(task, 7, value(1)).run();
        failing.setError(error);
        assertSame(error, task.result.getError());

        ContinuationTask canceledTask = new ContinuationTask(r -> {
            ResultImpl c = new ResultImpl();
            c.cancel();
            return c;
        });
        new TaskRunner(canceledTask, 7, value(1)).run();
        assertTrue(canceledTask.result.canceled);

        task = new ContinuationTask(r -> null);
        new TaskRunner(task, 7, value(1)).run();
        assertTrue(task.result.getError() instanceof NullPointerException);
        assertEquals("Continuation returned null", task.result.getError().getMessage());
    }

    @Test
    public void listenersGetTheirOutcomeUnlessCleared() {
        ResultImpl done = value("v");
        ListenerEntry completion = new ListenerEntry(TaskExecutors.DEFAULT, (CompletionListener) seen::add, 8);
        new TaskRunner(completion, 8, done).run();
        completion.listener = null;
        new TaskRunner(completion, 8, done).run();
        assertEquals(Arrays.asList(done), seen);

        ListenerEntry success = new ListenerEntry(TaskExecutors.DEFAULT, (tasks.SuccessListener) seen::add, 10);
        new TaskRunner(success, 10, done).run();
        assertEquals(Arrays.asList(done, "v"), seen);

        ResultImpl failed = new ResultImpl();
        Exception error = new Exception("e");
        failed.setError(error);
        ListenerEntry failure = new ListenerEntry(TaskExecutors.DEFAULT, (FailureListener) seen::add, 9);
        new TaskRunner(failure, 9, failed).run();
        assertSame(error, seen.get(2));
        assertThrows(NullPointerException.class, () -> new TaskRunner(failure, 9, done).run());
    }

    @Test
    public void callableOutcomeBecomesTheResult() {
        ResultImpl ok = new ResultImpl();
        new TaskRunner((Callable<Object>) () -> "v", 11, ok).run();
        assertEquals("v", ok.getValue());

        IOException error = new IOException("io");
        ResultImpl failed = new ResultImpl();
        new TaskRunner((Callable<Object>) () -> { throw error; }, 11, failed).run();
        assertSame(error, failed.getError());

        AssertionError fatal = new AssertionError("bad");
        ResultImpl wrapped = new ResultImpl();
        new TaskRunner((Callable<Object>) () -> { throw fatal; }, 11, wrapped).run();
        assertTrue(wrapped.getError() instanceof RuntimeException);
        assertSame(fatal, wrapped.getError().getCause());
    }

    private void receive(SocketConnection socket, String... messages) {
        for (String m : messages) {
            new TaskRunner(new CallbackHolder(socket, null), 13, m).run();
        }
    }

    @Test
    public void socketCountsFramesAndClosesOnErrorOrEof() {
        SocketConnection socket = new SocketConnection(seen::add);
        receive(socket, "3", "{\"a\":", "1", "}");
        receive(socket, "0", "-2", "{\"b\":2}", "12ab");
        assertEquals(Arrays.asList("{\"a\":1}", "{\"b\":2}", "12ab"), seen);

        new TaskRunner(new CallbackHolder(socket, null), 14, new TransportException("x", new EOFException())).run();
        assertTrue(socket.closed);
        receive(socket, "late");
        assertEquals(3, seen.size());
        ShadowLog.LogItem eof = ShadowLog.getLogsForTag("WebSocket").get(0);
        assertEquals("WebSocket reached EOF.", eof.msg);
        assertNull(eof.throwable);

        SocketConnection other = new SocketConnection(seen::add);
        TransportException error = new TransportException("reset", new IOException());
        new TaskRunner(new CallbackHolder(other, null), 14, error).run();
        assertTrue(other.closed);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("WebSocket").get(1);
        assertEquals("WebSocket error.", logged.msg);
        assertSame(error, logged.throwable);
    }

    @Test
    public void retryClearsItsScheduleAndEventsFireInOrder() {
        RetryHelper retry = new RetryHelper();
        retry.scheduledTask = "pending";
        new TaskRunner(retry, 15, (Runnable) () -> seen.add(retry.scheduledTask)).run();
        assertEquals(Arrays.asList((Object) null), seen);

        ShadowLog.setLoggable("Events", Log.DEBUG);
        ArrayList<Event> events = new ArrayList<>(Arrays.asList(
                new Event("first", () -> seen.add(1)), new Event("second", () -> seen.add(2))));
        new TaskRunner(new CallbackHolder(new LogWrapper("Events"), null), 16, events).run();
        assertEquals(Arrays.asList(null, 1, 2), seen);
        assertEquals("Raising first", ShadowLog.getLogsForTag("Events").get(0).msg);
    }

    @Test
    public void workerLoopRunsQueuedTasksAndYieldsAfterSixteen() {
        List<Object> dispatched = new ArrayList<>();
        boolean[] needs = {false};
        BoundedDispatcher dispatcher = new BoundedDispatcher(new BoundedDispatcher.Delegate() {
            public boolean needsDispatch() {
                return needs[0];
            }

            public void dispatch(BoundedDispatcher d, Runnable task) {
                dispatched.add(task);
            }
        });
        RuntimeException boom = new RuntimeException("boom");
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            dispatcher.workers = 1;
            dispatcher.queue.add(() -> { throw boom; });
            dispatcher.queue.add(() -> seen.add(3));
            new TaskRunner(dispatcher, 17, (Runnable) () -> seen.add(1)).run();
            assertEquals(Arrays.asList(1, 3), seen);
            assertEquals(Arrays.asList(boom), uncaught);
            assertEquals(0, dispatcher.workers);

            needs[0] = true;
            for (int i = 0; i < 20; i++) {
                dispatcher.queue.add(() -> seen.add(0));
            }
            TaskRunner worker = new TaskRunner(dispatcher, 17, (Runnable) () -> seen.add(0));
            worker.run();
            assertEquals(2 + 16, seen.size());
            assertEquals(Arrays.asList(worker), dispatched);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
    }
}
