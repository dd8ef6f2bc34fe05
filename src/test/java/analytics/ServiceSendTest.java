package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceSendTest {
    private ServiceLink link;
    private final RecordingService service = new RecordingService();
    private final AppMetadata metadata = new AppMetadata("app.id", "gmp", null, 0L, null, 0L, 0L, null, true, true,
            null, 0L, 0, false, false, null, null, 0L, null, null, null, null, false, 0L, 0, null, 0, 0L, null, null);

    @Before
    public void setUp() {
        link = new ServiceLink(new MeasurementContext(RuntimeEnvironment.getApplication()));
    }

    static boolean logged(int level, String text) {
        return ShadowLog.getLogsForTag("Measurement").stream().anyMatch(l -> l.type == level && l.msg.contains(text));
    }

    @Test
    public void sendsReachABoundServiceAndAreDiscardedWithoutOne() {
        EventRecord event = new EventRecord("open", null, "app", 1L);
        ConditionalProperty conditional = new ConditionalProperty();
        PropertyValue property = new PropertyValue();
        new EventDispatchRunnable(link, metadata, false, event, null).run();
        new EventDispatchRunnable(link, metadata, false, conditional, null).run();
        new UserPropertySetRunnable(link, metadata, false, property).run();
        assertTrue(service.calls.isEmpty());
        assertTrue(logged(Log.ERROR, "Failed to send event to service"));
        assertTrue(logged(Log.ERROR, "Failed to send conditional user property to service"));
        assertTrue(logged(Log.ERROR, "Failed to set user property"));

        link.service = service;
        new EventDispatchRunnable(link, metadata, false, event, null).run();
        new EventDispatchRunnable(link, metadata, false, conditional, null).run();
        new UserPropertySetRunnable(link, metadata, false, property).run();
        new EventDispatchRunnable(link, metadata, true, event, null).run();
        new UserPropertySetRunnable(link, metadata, true, property).run();
        assertEquals(Arrays.asList(
                Arrays.asList("event", event, metadata),
                Arrays.asList("conditional", conditional, metadata),
                Arrays.asList("property", property, metadata)), service.calls);
    }

    @Test
    public void userPropertiesFetchFillsTheReferenceAndWakesTheWaiter() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        Thread waiter = new Thread(() -> {
            synchronized (result) {
                while (result.get() == null) {
                    try {
                        result.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        waiter.start();
        link.service = service;
        Thread.sleep(50);
        new UserPropertiesFetchRunnable(link, result, "app", "name", metadata, true).run();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        assertEquals(Arrays.asList("properties", "app", "name", true, metadata), result.get());

        service.fail = true;
        new UserPropertiesFetchRunnable(link, result, "app", "name", metadata, true).run();
        assertEquals(Collections.emptyList(), result.get());
        assertTrue(logged(Log.ERROR, "remote exception"));

        link.service = null;
        result.set(null);
        new UserPropertiesFetchRunnable(link, result, "app", "name", metadata, true).run();
        assertEquals(Collections.emptyList(), result.get());
        assertTrue(logged(Log.ERROR, "not connected to service"));
    }

    @Test
    public void connectedRunnableInstallsTheServiceOnceAndRunsPendingWork() {
        List<Object> seen = new java.util.ArrayList<>();
        link.runOrQueue(() -> seen.add(link.service));
        assertTrue(link.connection.connecting);

        new ServiceConnectedRunnable(link.connection, service, 0).run();
        assertSame(service, link.service);
        assertEquals(Collections.singletonList(service), seen);
        assertFalse(link.connection.connecting);

        link.connection.connecting = true;
        new ServiceConnectedRunnable(link.connection, new RecordingService(), 1).run();
        assertSame("a second callback keeps the bound service", service, link.service);
        assertFalse(link.connection.connecting);
    }
}
