/*
 * Runs many unrelated background jobs through one Runnable: kind picks a case in run, and target
 * and payload are untyped values that each case casts to what it needs. The cases cover consent,
 * measurement toggling, the current screen, service disconnects, upload setup and queuing, task
 * continuations and listener delivery, Callables, trigger URI registration, socket messages and
 * errors, retries, events, and batched dispatch. Nothing checks that kind matches the stored
 * values, so a mismatch surfaces as ClassCastException when the job runs. The constructors take
 * the same values in different orders.
 */
package analytics;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.SparseArray;


import common.Preconditions;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class TaskRunner implements Runnable {
    /**
     * Fixed at construction; it selects the case in both run and toString.
     */
    public final int kind;
    /**
     * Not final because the default case replaces it with each next task taken from the
     * dispatcher.
     */
    public Object payload;
    public final Object target;

    /**
     * Takes target first and payload last, unlike the constructor below, which takes payload
     * first.
     */
    public TaskRunner(Object target, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Reads and invokes the listener under the entry's lock, so the null check and the call see
     * the same listener; a null listener drops the result without delivering it.
     */
    private final void deliverResult() {
        synchronized (((tasks.ListenerEntry) this.target).lock) {
            tasks.CompletionListener listener = (tasks.CompletionListener) ((tasks.ListenerEntry) this.target).listener;
            if (listener != null) {
                listener.onCompleted((tasks.AsyncResult) this.payload);
            }
        }
    }

    /**
     * Uses the same locking as deliverResult but passes the result's error; checkNotNull rejects a
     * result that carries no error.
     */
    private final void deliverFailure() {
        synchronized (((tasks.ListenerEntry) this.target).lock) {
            tasks.FailureListener listener = (tasks.FailureListener) ((tasks.ListenerEntry) this.target).listener;
            if (listener != null) {
                Exception error = ((tasks.AsyncResult) this.payload).getError();
                Preconditions.checkNotNull(error);
                listener.onFailed(error);
            }
        }
    }

    @Override
    public final void run() {
        // batch counts the tasks run by the default case, and pending holds a single-frame message
        // in case 13.
        int batch = 0;
        String pending = null;
        switch (this.kind) {
            case 0: {
                MeasurementHost host = (MeasurementHost) this.target;
                PreferenceStore prefs = host.preferences();
                ConsentSettings settings = (ConsentSettings) this.payload;
                prefs.assertOnWorkerThread();
                prefs.assertOnWorkerThread();
                // Reads the stored settings from the same key that is written below, so the
                // proposed source can be compared with the stored source.
                ConsentSettings stored = ConsentSettings.parse(prefs.sharedPreferences().getString("dma_consent_settings", null));
                // Only a source with precedence over the stored one is saved and forwarded;
                // otherwise the proposal is logged as a warning and dropped.
                if (ConsentUtils.hasPrecedence(settings.source, stored.source)) {
                    SharedPreferences.Editor edit = prefs.sharedPreferences().edit();
                    edit.putString("dma_consent_settings", settings.serialized);
                    edit.apply();
                    host.logger().debugLog.logArg(settings, "Setting DMA consent(FE)");
                    ServiceLink link = host.serviceLink();
                    link.assertOnWorkerThread();
                    link.checkInitialized();
                    // Without a remote service, or with a service version of at least 241200,
                    // consent is sent through runOrQueue as ServiceCall kind 0; older remote
                    // services get refreshConsent(false) instead.
                    if (!link.usesRemoteService() || link.environment().serviceVersion() >= 241200) {
                        ServiceLink current = host.serviceLink();
                        current.assertOnWorkerThread();
                        current.checkInitialized();
                        current.runOrQueue(new ServiceCall(current, 0));
                    } else {
                        host.serviceLink().refreshConsent(false);
                    }
                } else {
                    host.logger().warnLog.logArg(settings.source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 1:
                ((MeasurementHost) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 2: {
                ServiceLink link = (ServiceLink) this.target;
                MeasurementService service = link.service;
                // With no bound service the screen is dropped and an error is logged.
                if (service == null) {
                    link.logger().errorLog.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) this.payload;
                        // A null payload is sent as screen id 0 with null name and class.
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, link.context().getPackageName());
                        } else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, link.context().getPackageName());
                        }
                        // Reached only after setCurrentScreen returns, because a RemoteException
                        // skips straight to the catch.
                        link.markActive();
                    } catch (RemoteException e) {
                        link.logger().errorLog.logArg(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 3: {
                ServiceLink link = ((ServiceConnection) this.target).serviceLink;
                ComponentName name = (ComponentName) this.payload;
                link.assertOnWorkerThread();
                // Clears the service and reconnects only if one was set, so a repeated disconnect
                // callback triggers at most one reconnect.
                if (link.service != null) {
                    link.service = null;
                    link.logger().debugLog.logArg(name, "Disconnected from device MeasurementService");
                    link.assertOnWorkerThread();
                    link.reconnect();
                }
                return;
            }
            case 4: {
                ((UploadController) this.payload).ensureInitialized();
                UploadController controller = (UploadController) this.payload;
                Runnable runnable = (Runnable) this.target;
                controller.worker().assertOnWorkerThread();
                if (controller.pendingTasks == null) {
                    controller.pendingTasks = new ArrayList<>();
                }
                controller.pendingTasks.add(runnable);
                ((UploadController) this.payload).processPending();
                return;
            }
            case 5: {
                UploadController controller = (UploadController) this.target;
                controller.worker().assertOnWorkerThread();
                // Each component is created, initialized and stored on the controller in a fixed
                // order.
                controller.versionChecker = new PlayStoreVersionChecker(controller);
                EventStore store = new EventStore(controller);
                store.initialize();
                controller.eventStore = store;
                Settings settings = controller.settings();
                ConfigProvider provider = controller.configProvider;
                // Settings takes the controller's config provider, which must be non-null at this
                // point.
                Preconditions.checkNotNull(provider);
                settings.provider = provider;
                Scheduler scheduler = new Scheduler(controller);
                scheduler.initialize();
                controller.scheduler = scheduler;
                Sender sender = new Sender(controller);
                sender.initialize();
                controller.sender = sender;
                Receiver receiver = new Receiver(controller);
                receiver.initialize();
                controller.receiver = receiver;
                UploadTask uploadTask = new UploadTask(controller);
                uploadTask.initialize();
                controller.uploadTask = uploadTask;
                controller.dispatcher = new Dispatcher(controller);
                // A mismatch between the initialized and expected counts is only logged.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.logger().errorLog.logArgs(controller.initializedCount, controller.expectedCount, "Not all upload components initialized");
                }
                // Set to true even when the count check above failed.
                controller.initialized = true;
                controller.worker().assertOnWorkerThread();
                // After setup, expired rows are deleted first, then stale trigger uris, each
                // through the event store after checkRegistered.
                EventStore expiredStore = controller.eventStore;
                UploadController.checkRegistered(expiredStore);
                expiredStore.deleteExpired();
                EventStore triggerStore = controller.eventStore;
                UploadController.checkRegistered(triggerStore);
                triggerStore.assertOnWorkerThread();
                triggerStore.verifyInitialized();
                // Trigger uri cleanup runs only when the database file exists and the max-age
                // setting is non-zero.
                if (triggerStore.context().getDatabasePath("google_app_measurement.db").exists()) {
                    ConfigKey maxAge = ConfigConstants.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = triggerStore.database();
                        triggerStore.clock().getClass();
                        // Because of abs, rows older or newer than now by more than the max age
                        // are deleted. For example, with max age 1000 and now 5000, rows at 3900
                        // or 6100 go, while a row at 4500 stays.
                        int delete = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (delete > 0) {
                            Integer deleted = delete;
                            triggerStore.logger().debugLog.logArg(deleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The first open time is recorded only while it is still 0, so it keeps its first
                // value.
                if (controller.scheduler.firstOpenTime.get() == 0L) {
                    LongPreference firstOpen = controller.scheduler.firstOpenTime;
                    controller.clock().getClass();
                    firstOpen.set(System.currentTimeMillis());
                }
                // Scheduling runs last, after storage cleanup and first-open bookkeeping.
                controller.scheduleNext();
                return;
            }
            case 6:
                // A canceled input cancels the result without calling the continuation. Otherwise
                // the continuation's return value, or the error it throws, settles the result.
                if (((tasks.ResultImpl) this.payload).canceled) {
                    ((tasks.ContinuationTask) this.target).result.cancel();
                } else {
                    Object value;
                    try {
                        value = ((tasks.ContinuationTask) this.target).continuation.then((tasks.AsyncResult) this.payload);
                    } catch (tasks.WrappedExecutionException e) {
                        // Unwraps the wrapper so the result gets the underlying Exception; a cause
                        // that is not an Exception leaves the wrapper itself as the error.
                        if (e.getCause() instanceof Exception) {
                            ((tasks.ContinuationTask) this.target).result.setError((Exception) e.getCause());
                            return;
                        }
                        ((tasks.ContinuationTask) this.target).result.setError(e);
                        return;
                    } catch (Exception e) {
                        ((tasks.ContinuationTask) this.target).result.setError(e);
                        return;
                    }
                    ((tasks.ContinuationTask) this.target).result.setValue(value);
                }
                return;
            case 7: {
                tasks.AsyncResult next;
                try {
                    // Like case 6, but the continuation returns another AsyncResult, and the
                    // payload's canceled flag is not checked before it runs.
                    next = (tasks.AsyncResult) ((tasks.ContinuationTask) this.target).continuation.then((tasks.AsyncResult) this.payload);
                } catch (tasks.WrappedExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((tasks.ContinuationTask) this.target).result.setError((Exception) e.getCause());
                        return;
                    }
                    ((tasks.ContinuationTask) this.target).result.setError(e);
                    return;
                } catch (Exception e) {
                    ((tasks.ContinuationTask) this.target).result.setError(e);
                    return;
                }
                // A null continuation result fails the task with a NullPointerException instead of
                // throwing one.
                if (next == null) {
                    ((tasks.ContinuationTask) this.target).onFailed(new NullPointerException("Continuation returned null"));
                } else {
                    tasks.ContinuationTask continuationTask = (tasks.ContinuationTask) this.target;
                    exec.TaskExecutor executor = tasks.TaskExecutors.DEFAULT;
                    // The ContinuationTask is registered for success, failure and cancellation of
                    // the next result. The cancel listener is added straight to listenerQueue, and
                    // notifyListeners is called after that.
                    next.addSuccessListener(executor, continuationTask);
                    next.addFailureListener(executor, continuationTask);
                    tasks.ResultImpl nextResult = (tasks.ResultImpl) next;
                    tasks.ListenerEntry entry = new tasks.ListenerEntry(executor, (tasks.CancelListener) continuationTask);
                    nextResult.listenerQueue.add(entry);
                    nextResult.notifyListeners();
                }
                return;
            }
            case 8:
                deliverResult();
                return;
            case 9:
                deliverFailure();
                return;
            case 10:
                // Uses the same locking as deliverResult, passing the result's value to the
                // success listener.
                synchronized (((tasks.ListenerEntry) this.target).lock) {
                    tasks.SuccessListener listener = (tasks.SuccessListener) ((tasks.ListenerEntry) this.target).listener;
                    if (listener != null) {
                        listener.onSucceeded(((tasks.AsyncResult) this.payload).getValue());
                    }
                }
                return;
            case 11:
                // Settles the payload result with the Callable's value or its Exception. Any other
                // Throwable is wrapped in a RuntimeException, so setError always receives an
                // Exception.
                try {
                    ((tasks.ResultImpl) this.payload).setValue(((Callable) this.target).call());
                } catch (Exception e) {
                    ((tasks.ResultImpl) this.payload).setError(e);
                } catch (Throwable e) {
                    ((tasks.ResultImpl) this.payload).setError(new RuntimeException(e));
                }
                return;
            case 12: {
                try {
                    // An ExecutionException reports its cause, while RuntimeException and Error
                    // are reported as they are. Each of these ends the job before any trigger
                    // bookkeeping.
                    Preconditions.waitFor((Future) this.payload);
                } catch (ExecutionException e) {
                    ((callbacks.CallbackHolder) this.target).onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((callbacks.CallbackHolder) this.target).onFailure(e);
                    return;
                } catch (Error e) {
                    ((callbacks.CallbackHolder) this.target).onFailure(e);
                    return;
                }
                callbacks.CallbackHolder holder = (callbacks.CallbackHolder) this.target;
                ((MeasurementHost) holder.owner).assertOnWorkerThread();
                // When trigger registration is enabled, the record's key and value are saved with
                // the stored sources and the state is set to 1. Otherwise nothing is saved. In
                // both branches registeringTrigger is cleared before registerNextTrigger is
                // called.
                if (((MeasurementHost) holder.owner).config().isEnabled(null, ConfigConstants.REGISTER_TRIGGER_URIS)) {
                    SparseArray sources = ((MeasurementHost) holder.owner).preferences().loadTriggerSources();
                    TriggerUriRecord record = (TriggerUriRecord) holder.data;
                    sources.put(record.key, record.value);
                    ((MeasurementHost) holder.owner).preferences().saveTriggerSources(sources);
                    MeasurementHost host = (MeasurementHost) holder.owner;
                    host.registeringTrigger = false;
                    host.triggerState = 1;
                    host.logger().infoLog.logArg(((TriggerUriRecord) holder.data).uri, "Successfully registered trigger URI");
                    ((MeasurementHost) holder.owner).registerNextTrigger();
                } else {
                    MeasurementHost host = (MeasurementHost) holder.owner;
                    host.registeringTrigger = false;
                    host.registerNextTrigger();
                    ((MeasurementHost) holder.owner).logger().infoLog.logArg(((TriggerUriRecord) holder.data).uri, "registerTriggerAsync ran. uri");
                }
                return;
            }
            case 13: {
                connection.SocketConnection socket = (connection.SocketConnection) ((callbacks.CallbackHolder) this.target).owner;
                String message = (String) this.payload;
                // Messages on a closed socket are ignored, and each accepted message resets the
                // timeout.
                if (!socket.closed) {
                    socket.resetTimeout();
                    // While a frame buffer exists, the message is treated as one frame of a
                    // multi-frame message.
                    if (socket.frameBuffer != null) {
                        socket.appendFrame(message);
                    } else {
                        // A short numeric message announces a frame count; anything else is a single frame.
                        frames: {
                            // For example, "3" starts a 3-frame message and is not appended
                            // itself. "0" or "-2" parse but start nothing. "hello", or any string
                            // longer than six characters, becomes a one-frame message that is
                            // appended right away.
                            if (message.length() <= 6) {
                                try {
                                    int count = Integer.parseInt(message);
                                    if (count > 0) {
                                        socket.startFrames(count);
                                    }
                                    break frames;
                                } catch (NumberFormatException e) {
                                }
                            }
                            socket.startFrames(1);
                            pending = message;
                        }
                        if (pending != null) {
                            socket.appendFrame(pending);
                        }
                    }
                }
                return;
            }
            case 14: {
                Throwable cause = ((transport.TransportException) this.payload).getCause();
                // An EOF cause is logged without the exception and other errors are logged with
                // it; either way handleClose runs.
                if (cause != null && ((transport.TransportException) this.payload).getCause() instanceof EOFException) {
                    ((connection.SocketConnection) ((callbacks.CallbackHolder) this.target).owner).log.debug("WebSocket reached EOF.", null);
                } else {
                    ((connection.SocketConnection) ((callbacks.CallbackHolder) this.target).owner).log.debug("WebSocket error.", (transport.TransportException) this.payload);
                }
                connection.SocketConnection.handleClose((connection.SocketConnection) ((callbacks.CallbackHolder) this.target).owner);
                return;
            }
            // scheduledTask is cleared before the payload runs, so a task scheduled during that
            // run is not cleared afterwards.
            case 15:
                ((retry.RetryHelper) this.target).scheduledTask = null;
                ((Runnable) this.payload).run();
                return;
            case 16:
                // Fires events in list order, logging each one first only when debug logging is
                // enabled, so the message string is built only then.
                for (events.Event event : (ArrayList<events.Event>) this.payload) {
                    callbacks.CallbackHolder holder = (callbacks.CallbackHolder) this.target;
                    if (((logging.LogWrapper) holder.owner).isDebugEnabled()) {
                        ((logging.LogWrapper) holder.owner).debug("Raising " + event.toString(), null);
                    }
                    event.fire();
                }
                return;
            default: {
                dispatch.BoundedDispatcher dispatcher;
                // Runs the payload, then keeps taking tasks from the dispatcher until obtainTask
                // returns null. A throwing task goes to handleUncaught with the empty context and
                // does not stop the loop.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable e) {
                        support.ErrorHandling.handleUncaught(coroutine.context.EmptyContext.EMPTY, e);
                    }
                    dispatcher = (dispatch.BoundedDispatcher) this.target;
                    AtomicIntegerFieldUpdater updater = dispatch.BoundedDispatcher.WORKER_COUNT;
                    Runnable next = dispatcher.obtainTask();
                    if (next == null) {
                        return;
                    }
                    // Storing the next task in payload lets this runner carry it either into the
                    // next pass or to the delegate. For example, after the 16th task batch is 16,
                    // so if needsDispatch is true the 17th task is handed off unrun.
                    this.payload = next;
                } while (++batch < 16 || !dispatcher.delegate.needsDispatch());
                // After 16 tasks, yield to the delegate when it asks to dispatch.
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            }
        }
    }

    /**
     * For kind 12, appends the callback holder as a value node to the builder's chain so the
     * description includes it; other kinds use Object's default.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 12: {
                text.DescriptionBuilder builder = new text.DescriptionBuilder(TaskRunner.class.getSimpleName(), 0);
                callbacks.CallbackHolder holder = (callbacks.CallbackHolder) this.target;
                nodes.ValueNode node = new nodes.ValueNode();
                ((nodes.ValueNode) builder.tail).next = node;
                builder.tail = node;
                node.value = holder;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Stores the same fields as the first constructor but takes payload first. Both leading
     * parameters are Object, so swapping them compiles but breaks the casts in run.
     */
    public TaskRunner(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind 4 runner, which queues the runnable on the controller.
     */
    public TaskRunner(UploadController controller, Runnable runnable) {
        this.kind = 4;
        this.payload = controller;
        this.target = runnable;
    }
}
