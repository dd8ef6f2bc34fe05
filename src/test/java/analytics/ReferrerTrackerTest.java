package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReferrerTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MeasurementContext app = new MeasurementContext(context);
    private final ReferrerTracker tracker = new ReferrerTracker(app);

    private String storedReferrer() {
        return app.preferences.sharedPreferences().getString("referrer_uri", null);
    }

    @Test
    public void recordStoresTheReferrerAndItsTimeAndAnEmptyBundleKeepsIt() {
        Bundle bundle = new Bundle();
        bundle.putString("a", "1");
        long before = System.currentTimeMillis();
        tracker.recordReferrer("push", bundle);
        assertEquals("push?a=1", storedReferrer());
        assertTrue(app.preferences.referrerTime.getLong() >= before);
        assertTrue(tracker.hasStoredReferrer());

        tracker.recordReferrer(null, bundle);
        assertEquals("auto?a=1", storedReferrer());
        tracker.recordReferrer("push", new Bundle());
        assertEquals("auto?a=1", storedReferrer());
    }

    @Test
    public void referrerIsStaleOnlyPastTheConfiguredExpiry() {
        assertFalse(tracker.isReferrerStale());
        app.config.provider = (appId, key) -> key == ConfigConstants.REFERRER_EXPIRY ? 4000L : null;
        app.preferences.referrerTime.setLong(System.currentTimeMillis() - 5000);
        assertTrue(tracker.isReferrerStale());
        app.preferences.referrerTime.setLong(System.currentTimeMillis() - 3000);
        assertFalse(tracker.isReferrerStale());
    }

    @Test
    public void playStoreVersionMustReachTheMinimum() {
        PlayStoreVersionChecker checker = new PlayStoreVersionChecker(new UploadController(app));
        assertFalse(checker.isPlayStoreVersionValid());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837299;
        shadowOf(context.getPackageManager()).installPackage(store);
        assertFalse(checker.isPlayStoreVersionValid());
        store.versionCode = 80837300;
        shadowOf(context.getPackageManager()).installPackage(store);
        assertTrue(checker.isPlayStoreVersionValid());
    }
}
