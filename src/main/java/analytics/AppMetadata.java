/*
 * Immutable snapshot of an app's analytics settings and session state, sent to the measurement
 * service alongside events and properties, as the dispatch runnables pass it with each send. It
 * travels as a Parcelable: writeToParcel writes each field under its own numeric id, and CREATOR
 * handles the rebuilding side. Two constructors fill the same fields. One checks appId and
 * normalizes some inputs. The other stores every argument unchanged. All fields are public and
 * final, so callers read them directly.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata extends AbstractSafeParcelable {
    /**
     * The shared ParcelCreator is selected by the integer passed here; EventParams and EventRecord
     * construct it with 19 and 20.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new ParcelCreator(22);
    public final String appId;
    public final String gmpAppId;
    public final String appInstanceId;
    /**
     * Set from its own argument in both constructors, but written to the parcel under id 11, after
     * the two boolean flags rather than in declaration order.
     */
    public final long firstOpenTime;
    public final String appVersion;
    public final long creationTime;
    public final long lastOpenTime;
    public final String appStore;
    public final boolean analyticsEnabled;
    public final boolean adIdEnabled;
    public final String gmpVersion;
    /**
     * The checking constructor always stores 0 here; only the second constructor sets it from an
     * argument.
     */
    public final long sessionTimeout;
    public final long sessionStartTime;
    public final int sessionNumber;
    public final boolean limitAdTracking;
    public final boolean isAppForeground;
    public final String consentString;
    /**
     * Boxed so it can be null, which writeToParcel encodes by leaving id 21 out entirely rather
     * than writing false.
     */
    public final Boolean defaultAnalyticsEnabled;
    public final long sessionTime;
    /**
     * Raw List; the second constructor takes an ArrayList while the first accepts any List.
     */
    public final List eventFilters;
    /**
     * Always null after the first constructor, which takes no argument for it.
     */
    public final String appVersionName;
    public final String userAgent;
    public final String locale;
    public final String timeZone;
    /**
     * Filled from the selfCollectionEnabled argument of the first constructor.
     */
    public final boolean crashEnabled;
    public final long sessionTimeoutMillis;
    public final int sampleRate;
    public final String installReferrer;
    public final int sequence;
    public final long sequenceTime;
    public final String sourceId;
    public final String sourceToken;

    /**
     * Parameter order differs from the second constructor: firstOpenTime is fourth here but tenth
     * there, and isEnabled and isEnabled2 become analyticsEnabled and adIdEnabled, so copying
     * arguments by position between the two would silently swap values of the same type.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, long firstOpenTime, String appVersion, long creationTime, long lastOpenTime, String appStore, boolean isEnabled, boolean isEnabled2, String gmpVersion, long sessionStartTime, int sessionNumber, boolean limitAdTracking, boolean isAppForeground, String consentString, Boolean defaultAnalyticsEnabled, long sessionTime, List eventFilters, String locale, String userAgent, String timeZone, boolean selfCollectionEnabled, long sessionTimeoutMillis, int sampleRate, String installReferrer, int sequence, long sequenceTime, String sourceId, String sourceToken) {
        // appId must be non-empty; the check runs before any field is assigned.
        Preconditions.checkNotEmpty(appId);
        this.appId = appId;
        // An empty gmpAppId is stored as null so later code sees one absent state; for example ""
        // becomes null while "1:abc" is kept as given.
        this.gmpAppId = TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.appVersion = appVersion;
        this.creationTime = creationTime;
        this.lastOpenTime = lastOpenTime;
        this.appStore = appStore;
        this.analyticsEnabled = isEnabled;
        this.adIdEnabled = isEnabled2;
        this.gmpVersion = gmpVersion;
        this.sessionTimeout = 0L;
        this.sessionStartTime = sessionStartTime;
        this.sessionNumber = sessionNumber;
        this.limitAdTracking = limitAdTracking;
        this.isAppForeground = isAppForeground;
        this.consentString = consentString;
        this.defaultAnalyticsEnabled = defaultAnalyticsEnabled;
        this.sessionTime = sessionTime;
        this.eventFilters = eventFilters;
        this.appVersionName = null;
        this.userAgent = userAgent;
        this.locale = locale;
        this.timeZone = timeZone;
        this.crashEnabled = selfCollectionEnabled;
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        this.sampleRate = sampleRate;
        this.installReferrer = installReferrer;
        this.sequence = sequence;
        this.sequenceTime = sequenceTime;
        this.sourceId = sourceId;
        this.sourceToken = sourceToken;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = com.bumptech.glide.d_2.N(dest, 20293);
        // Ids run from 2 to 36 with 17, 20 and 33 unused; changing an id or the type written under
        // it changes the parcel layout.
        com.bumptech.glide.d_2.I(dest, 2, this.appId);
        com.bumptech.glide.d_2.I(dest, 3, this.gmpAppId);
        com.bumptech.glide.d_2.I(dest, 4, this.appInstanceId);
        com.bumptech.glide.d_2.I(dest, 5, this.appVersion);
        com.bumptech.glide.d_2.Y(dest, 6, 8);
        dest.writeLong(this.creationTime);
        com.bumptech.glide.d_2.Y(dest, 7, 8);
        dest.writeLong(this.lastOpenTime);
        com.bumptech.glide.d_2.I(dest, 8, this.appStore);
        com.bumptech.glide.d_2.Y(dest, 9, 4);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(this.analyticsEnabled ? 1 : 0);
        com.bumptech.glide.d_2.Y(dest, 10, 4);
        dest.writeInt(this.adIdEnabled ? 1 : 0);
        com.bumptech.glide.d_2.Y(dest, 11, 8);
        dest.writeLong(this.firstOpenTime);
        com.bumptech.glide.d_2.I(dest, 12, this.gmpVersion);
        com.bumptech.glide.d_2.Y(dest, 13, 8);
        // Written even when it holds the 0 set by the first constructor.
        dest.writeLong(this.sessionTimeout);
        com.bumptech.glide.d_2.Y(dest, 14, 8);
        dest.writeLong(this.sessionStartTime);
        com.bumptech.glide.d_2.Y(dest, 15, 4);
        dest.writeInt(this.sessionNumber);
        com.bumptech.glide.d_2.Y(dest, 16, 4);
        dest.writeInt(this.limitAdTracking ? 1 : 0);
        com.bumptech.glide.d_2.Y(dest, 18, 4);
        dest.writeInt(this.isAppForeground ? 1 : 0);
        com.bumptech.glide.d_2.I(dest, 19, this.consentString);
        // Read once into a local; when null, neither id 21 nor a value is written, so the field is
        // absent from the parcel.
        Boolean value = this.defaultAnalyticsEnabled;
        if (value != null) {
            com.bumptech.glide.d_2.Y(dest, 21, 4);
            dest.writeInt(value.booleanValue() ? 1 : 0);
        }
        com.bumptech.glide.d_2.Y(dest, 22, 8);
        dest.writeLong(this.sessionTime);
        // The raw list is passed as is under id 23.
        com.bumptech.glide.d_2.K(dest, 23, this.eventFilters);
        com.bumptech.glide.d_2.I(dest, 24, this.appVersionName);
        com.bumptech.glide.d_2.I(dest, 25, this.userAgent);
        com.bumptech.glide.d_2.I(dest, 26, this.locale);
        com.bumptech.glide.d_2.I(dest, 27, this.timeZone);
        com.bumptech.glide.d_2.Y(dest, 28, 4);
        dest.writeInt(this.crashEnabled ? 1 : 0);
        com.bumptech.glide.d_2.Y(dest, 29, 8);
        dest.writeLong(this.sessionTimeoutMillis);
        com.bumptech.glide.d_2.Y(dest, 30, 4);
        dest.writeInt(this.sampleRate);
        com.bumptech.glide.d_2.I(dest, 31, this.installReferrer);
        com.bumptech.glide.d_2.Y(dest, 32, 4);
        dest.writeInt(this.sequence);
        com.bumptech.glide.d_2.Y(dest, 34, 8);
        dest.writeLong(this.sequenceTime);
        com.bumptech.glide.d_2.I(dest, 35, this.sourceId);
        com.bumptech.glide.d_2.I(dest, 36, this.sourceToken);
        com.bumptech.glide.d_2.W(dest, pos);
    }

    /**
     * Stores every argument unchanged with no checks, so an empty appId or gmpAppId passes through
     * as given, and sessionTimeout and appVersionName take the supplied values instead of the
     * fixed ones set by the first constructor.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, String appVersion, long creationTime, long lastOpenTime, String appStore, boolean analyticsEnabled, boolean adIdEnabled, long firstOpenTime, String gmpVersion, long sessionTimeout, long sessionStartTime, int sessionNumber, boolean limitAdTracking, boolean isAppForeground, String consentString, Boolean defaultAnalyticsEnabled, long sessionTime, ArrayList eventFilters, String appVersionName, String userAgent, String locale, String timeZone, boolean crashEnabled, long sessionTimeoutMillis, int sampleRate, String installReferrer, int sequence, long sequenceTime, String sourceId, String sourceToken) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.appVersion = appVersion;
        this.creationTime = creationTime;
        this.lastOpenTime = lastOpenTime;
        this.appStore = appStore;
        this.analyticsEnabled = analyticsEnabled;
        this.adIdEnabled = adIdEnabled;
        this.gmpVersion = gmpVersion;
        this.sessionTimeout = sessionTimeout;
        this.sessionStartTime = sessionStartTime;
        this.sessionNumber = sessionNumber;
        this.limitAdTracking = limitAdTracking;
        this.isAppForeground = isAppForeground;
        this.consentString = consentString;
        this.defaultAnalyticsEnabled = defaultAnalyticsEnabled;
        this.sessionTime = sessionTime;
        this.eventFilters = eventFilters;
        this.appVersionName = appVersionName;
        this.userAgent = userAgent;
        this.locale = locale;
        this.timeZone = timeZone;
        this.crashEnabled = crashEnabled;
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        this.sampleRate = sampleRate;
        this.installReferrer = installReferrer;
        this.sequence = sequence;
        this.sequenceTime = sequenceTime;
        this.sourceId = sourceId;
        this.sourceToken = sourceToken;
    }
}
