/*
 * Robolectric tests that run TaskRunner with different targets and numeric codes against the
 * measurement classes, then check the side effects: stored consent in shared preferences, the
 * ServiceLink pending queue and connection flag, calls captured by RecordingService, rows in the
 * trigger table, and trigger registration state on the host. JUnit builds a fresh instance for
 * every test method, so each test gets its own app, link, host and service wiring. Log output is
 * checked with the logged helper from ServiceSendTest.
 */
package analytics;

import static analytics.ServiceSendTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import callbacks.CallbackHolder;

import com.google.android.gms.internal.ads.n4_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerMeasurementTest {
    /**
     * link and host are built over this same app, so a test can change the link's service, pending
     * queue or connection and see the host's work land there.
     */
    private final MeasurementContext app = new MeasurementContext(RuntimeEnvironment.getApplication());
    private final ServiceLink link = new ServiceLink(app);
    private final MeasurementHost host = new MeasurementHost(app, link);
    private final RecordingService service = new RecordingService();
    /**
     * These are the preferences the consent task writes to, so the test can seed and read stored
     * settings directly.
     */
    private final SharedPreferences prefs = app.preferences.sharedPreferences();

    /**
     * Runs code 0 on the host with the parsed settings, synchronously on the calling thread.
     */
    private void consent(String settings) {
        new TaskRunner(host, 0, ConsentSettings.parse(settings)).run();
    }

    @Test
    public void consentIsStoredOnlyFromASourceOfEqualOrHigherPrecedence() {
        link.initialize();
        // Seeds an existing consent. Going by the expectations below, a smaller leading number
        // wins: 40 is rejected against the stored 30, while an equal 30 replaces it.
        prefs.edit().putString("dma_consent_settings", "30:a").apply();
        consent("40:b");
        assertEquals("30:a", prefs.getString("dma_consent_settings", null));
        assertTrue(logged(Log.WARN, "Lower precedence consent source ignored"));

        // With no service attached, the accepted consent is stored, one task is queued on the
        // link, and a connection attempt begins.
        consent("30:c");
        assertEquals("30:c", prefs.getString("dma_consent_settings", null));
        assertEquals("queued until connected", 1, link.pending.size());
        assertTrue(link.connection.connecting);

        // Attaching the recording service and draining the queue delivers the queued "30:c" first,
        // then "20:d" goes straight to the service, which fixes the order of the two calls.
        link.service = service;
        link.runPendingTasks();
        consent("20:d");
        assertEquals(Arrays.asList(Arrays.asList("consent", "30:c"), Arrays.asList("consent", "20:d")), service.calls);

        // With the link marked remote and this service version, the test expects the link to drop
        // its service so it can be re-bound, instead of calling it, so the call count stays at 2.
        link.remote = true;
        app.serviceVersion = 241199;
        consent("10:e");
        assertNull("an older remote service is re-bound instead", link.service);
        assertEquals(2, service.calls.size());
    }

    @Test
    public void currentScreenGoesToTheServiceAndMarksTheLinkActive() {
        // Code 2 with no service attached only logs an error.
        new TaskRunner(link, 2, new ScreenInfo(3L, "Home", "HomeActivity")).run();
        assertTrue(logged(Log.ERROR, "Failed to send current screen to service"));

        link.service = service;
        // -1 is a sentinel, so any successful send must leave a value of zero or more.
        link.lastActive = -1;
        new TaskRunner(link, 2, new ScreenInfo(3L, "Home", "HomeActivity")).run();
        // A null screen is still sent, as 0L with null names, together with the app's package
        // name.
        new TaskRunner(link, 2, null).run();
        String pkg = app.context.getPackageName();
        assertEquals(Arrays.asList(Arrays.asList("screen", 3L, "Home", "HomeActivity", pkg),
                Arrays.asList("screen", 0L, null, null, pkg)), service.calls);
        assertTrue("marked active", link.lastActive >= 0);

        link.lastActive = -1;
        // When the service fails, the error text is different from the no-service case ("the
        // service"), and lastActive keeps its sentinel.
        service.fail = true;
        new TaskRunner(link, 2, null).run();
        assertTrue(logged(Log.ERROR, "Failed to send current screen to the service"));
        assertEquals("not marked active after a failure", -1, link.lastActive);
    }

    @Test
    public void disconnectClearsTheServiceAndReconnectsOnce() {
        ComponentName name = new ComponentName("pkg", "Service");
        link.service = service;
        // Code 3 on the connection is a disconnect: it clears the link's service and starts
        // connecting again.
        new TaskRunner(link.connection, 3, name).run();
        assertNull(link.service);
        assertTrue(link.connection.connecting);

        // The service is already null by now, so a second disconnect must not start another
        // connection attempt.
        link.connection.connecting = false;
        new TaskRunner(link.connection, 3, name).run();
        assertFalse("a repeated disconnect does nothing", link.connection.connecting);
    }

    @Test
    public void uploadStartInitializesComponentsCleansTriggersAndRunsQueuedWork() {
        UploadController controller = new UploadController(app);
        // With a provider that returns null for every key, the controller is left with whatever it
        // does when no config value is set.
        controller.configProvider = (appId, key) -> null;
        long now = System.currentTimeMillis();
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        // The rows have to reach the same database that controller.eventStore reads below; the
        // count check relies on that.
        android.database.sqlite.SQLiteDatabase db = new EventStore(new UploadController(app)).database();
        // Three rows: 31 days in the past, now, and 31 days ahead. Only the "now" row should
        // survive the start, so the cleanup removes old and future rows alike.
        for (long time : new long[]{now - 31 * day, now, now + 31 * day}) {
            ContentValues row = new ContentValues();
            row.put("trigger_uri", "t" + time);
            row.put("timestamp_millis", time);
            db.insert("trigger_uris", null, row);
        }

        // Code 5 is the upload start. The checks that follow cover initialization, the dispatcher,
        // the cleaned trigger table and the first-open time.
        new TaskRunner(controller, 5, null).run();
        assertTrue(controller.initialized);
        assertNotNull(controller.dispatcher);
        assertEquals(controller.expectedCount, controller.initializedCount);
        try (Cursor c = controller.eventStore.database().query("trigger_uris", new String[]{"timestamp_millis"}, null, null, null, null, null)) {
            assertEquals("only the recent trigger is kept", 1, c.getCount());
            c.moveToFirst();
            assertEquals(now, c.getLong(0));
        }
        // First open is recorded during the start, so it is no earlier than the now taken before
        // the run.
        long firstOpen = controller.scheduler.firstOpenTime.get();
        assertTrue(firstOpen >= now);

        List<String> ran = new ArrayList<>();
        // The two-argument form runs the runnable at once.
        new TaskRunner(controller, () -> ran.add("now")).run();
        assertEquals(Arrays.asList("now"), ran);
        controller.pendingTasks.add(() -> ran.add("upload"));
        // Advancing the main looper by an hour lets the scheduled upload fire, and that upload
        // drains pendingTasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("the scheduled upload runs the queued work", Arrays.asList("now", "upload"), ran);

        // A second start must not overwrite the first-open time.
        new TaskRunner(controller, 5, null).run();
        assertEquals("first open time is set once", firstOpen, controller.scheduler.firstOpenTime.get());
    }

    @Test
    public void delayedSessionTaskRecordsEngagementAndActivity() {
        // The Robolectric clock stands still during the test, so the engaged time comes to exactly
        // 500: now minus (now - 500).
        long now = SystemClock.elapsedRealtime();
        n4_2 tracker = new n4_2(new SessionComponent(app), now - 500);
        new DelayedTask(tracker, app, 0).execute();
        assertEquals(500, tracker.engagedMillis);
        assertEquals(now, app.activityMonitor().lastActive);
    }

    @Test
    public void triggerRegistrationStoresTheSourceOnlyWhenEnabledAndStartsTheNext() {
        TriggerUriRecord first = new TriggerUriRecord("uri1", 4, 40L);
        TriggerUriRecord second = new TriggerUriRecord("uri2", 5, 50L);
        host.triggers.add(second);
        host.registeringTrigger = true;
        // Code 12 with a successful future. Registration is not enabled in config yet, so nothing
        // is stored, triggerState stays 0, and the queued second trigger is started.
        new TaskRunner(new CallbackHolder(host, first), 12, CompletableFuture.completedFuture(null)).run();
        assertEquals(0, app.preferences.loadTriggerSources().size());
        assertEquals(0, host.triggerState);
        assertSame("next trigger started", second, host.currentTrigger);

        // The key is compared with ==, so the provider returns TRUE only for that exact constant
        // and null for everything else.
        app.config.provider = (appId, key) -> key == ConfigConstants.REGISTER_TRIGGER_URIS ? Boolean.TRUE : null;
        host.registeringTrigger = true;
        new TaskRunner(new CallbackHolder(host, first), 12, CompletableFuture.completedFuture(null)).run();
        // Once enabled, the record is stored under its int key 4 with its long value 40, and
        // registeringTrigger is cleared.
        assertEquals(Long.valueOf(40L), app.preferences.loadTriggerSources().get(4));
        assertEquals(1, host.triggerState);
        assertFalse(host.registeringTrigger);

        host.registeringTrigger = true;
        // A failed future goes down the failure path. The logged line joins the trigger URI with
        // the exception's toString.
        CompletableFuture<Object> failed = new CompletableFuture<>();
        failed.completeExceptionally(new IllegalStateException("no measurement api"));
        new TaskRunner(new CallbackHolder(host, first), 12, failed).run();
        assertFalse(host.registeringTrigger);
        assertTrue("the cause reaches the failure path", ServiceSendTest.logged(Log.ERROR, "uri1, java.lang.IllegalStateException: no measurement api"));
    }
}
