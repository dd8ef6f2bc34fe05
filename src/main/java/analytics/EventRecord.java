/*
 * Parcelable record of one logged event: its name, origin, parameters and timestamp. A copy
 * constructor restamps an existing record, and writeToParcel writes the four fields under ids 2 to
 * 5.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import util.Preconditions;

public final class EventRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventRecord> CREATOR = new ParcelCreator(20);
    public final String name;
    public final String origin;
    public final EventParams params;
    public final long timestamp;

    /**
     * Shares the original's EventParams instance instead of copying it, so both records refer to
     * the same bundle; only the timestamp differs.
     */
    public EventRecord(EventRecord original, long timestamp) {
        Preconditions.checkNotNull(original);
        this.name = original.name;
        this.params = original.params;
        this.origin = original.origin;
        this.timestamp = timestamp;
    }

    public EventRecord(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        String paramsStr = String.valueOf(this.params);
        StringBuilder sb = new StringBuilder("origin=");
        sb.append(this.origin);
        sb.append(",name=");
        sb.append(this.name);
        sb.append(",params=");
        sb.append(paramsStr);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = com.bumptech.glide.d_2.N(dest, 20293);
        com.bumptech.glide.d_2.I(dest, 2, this.name);
        // The nested params are written with the same flags this method received.
        com.bumptech.glide.d_2.H(dest, 3, this.params, flags);
        com.bumptech.glide.d_2.I(dest, 4, this.origin);
        com.bumptech.glide.d_2.Y(dest, 5, 8);
        dest.writeLong(this.timestamp);
        com.bumptech.glide.d_2.W(dest, pos);
    }
}
