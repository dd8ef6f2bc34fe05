/*
 * Parcelable wrapper around a Bundle of event parameters; iteration yields its keys, and toBundle
 * and writeToParcel work on a copy rather than the held bundle.
 */
package analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Iterator;

public final class EventParams extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(19);
    public final Bundle params;

    public EventParams(Bundle values) {
        this.params = values;
    }

    public final Bundle toBundle() {
        // New Bundle with the same entries; adding or removing keys in it leaves params unchanged.
        return new Bundle(params);
    }

    public final Double getDoubleValue() {
        // Bundle.getDouble returns 0.0 when "value" is missing or not a double, so the boxed
        // result is never null.
        return params.getDouble("value");
    }

    @Override
    public final Iterator iterator() {
        return new BundleKeyIterator(this);
    }

    @Override
    public final String toString() {
        return params.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = com.bumptech.glide.d_2.N(dest, 20293);
        com.bumptech.glide.d_2.E(dest, 2, toBundle());
        com.bumptech.glide.d_2.W(dest, pos);
    }
}
