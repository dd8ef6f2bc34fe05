/*
 * Stores install referrer data in preferences and answers questions about it. recordReferrer turns
 * a source and a bundle into a URI-style string and saves it with the current time.
 * hasStoredReferrer and isReferrerStale read that saved time back, the latter comparing its age
 * with a configured expiry.
 */
package analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

public final class ReferrerTracker {
    public final MeasurementContext app;

    public ReferrerTracker(MeasurementContext app) {
        this.app = app;
    }

    public final void recordReferrer(String source, Bundle bundle) {
        MeasurementContext app = this.app;
        ScreenLogger screenLogger = app.screenLogger;
        MeasurementContext.ensureInitialized(screenLogger);
        // Must be called on the worker thread; for a restricted app nothing is stored.
        screenLogger.checkOnWorkerThread();
        if (app.isRestricted()) {
            return;
        }
        String referrer;
        // An empty bundle yields no referrer, so nothing is stored and any earlier value stays.
        if (bundle.isEmpty()) {
            referrer = null;
        } else {
            String referrerSource;
            if (source == null || source.isEmpty()) {
                referrerSource = "auto";
            } else {
                referrerSource = source;
            }
            // The source becomes the path and each bundle entry a query parameter; for example
            // source null with {a: "1"} gives "auto?a=1". Values are read with getString, so
            // non-string entries come back null.
            Uri.Builder builder = new Uri.Builder();
            builder.path(referrerSource);
            Iterator i = bundle.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            referrer = builder.build().toString();
        }
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        PreferenceStore prefs = app.preferences;
        MeasurementContext.ensureCreated(prefs);
        prefs.referrerUri.setString(referrer);
        MeasurementContext.ensureCreated(prefs);
        // getClass() is called only for its null check on the clock; the time itself comes from
        // System.currentTimeMillis.
        app.clock.getClass();
        prefs.referrerTime.setLong(System.currentTimeMillis());
    }

    public final boolean isDebugRequired() {
        MeasurementContext app = this.app;
        // True only when customAppId is empty and the logger is loggable at level 3.
        if (TextUtils.isEmpty(app.customAppId)) {
            Logger logger = app.logger;
            MeasurementContext.ensureInitialized(logger);
            return logger.isLoggable(3);
        }
        return false;
    }

    public final boolean hasStoredReferrer() {
        MeasurementContext app = this.app;
        PreferenceStore preferenceStore = app.preferences;
        MeasurementContext.ensureCreated(preferenceStore);
        // A stored time of 0 or less counts as no referrer.
        return preferenceStore.referrerTime.getLong() > 0L;
    }

    public final boolean isReferrerStale() {
        if (!hasStoredReferrer()) {
            return false;
        }
        MeasurementContext app = this.app;
        app.clock.getClass();
        long now = System.currentTimeMillis();
        PreferenceStore preferenceStore = app.preferences;
        MeasurementContext.ensureCreated(preferenceStore);
        long age = now - preferenceStore.referrerTime.getLong();
        long total = app.config.getLong(null, ConfigConstants.REFERRER_EXPIRY);
        // Strictly greater: with now 10000, stored 4000 and an expiry of 6000, age 6000 is not
        // stale, while 6001 would be.
        return age > total;
    }

    public ReferrerTracker(MeasurementContext app, int ignored) {
        this.app = app;
    }
}
