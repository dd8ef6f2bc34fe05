// Stand-in for the shrunk safe-parcel writer helpers (the writes are handed on to play-services-basement's SafeParcelWriter).
package com.bumptech.glide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class d_2 {
    /** Begins the object header; the id is always the safe-parcel object id. */
    public static int N(Parcel p, int id) {
        return SafeParcelWriter.beginObjectHeader(p);
    }

    public static void W(Parcel p, int start) {
        SafeParcelWriter.finishObjectHeader(p, start);
    }

    public static void I(Parcel p, int id, String value) {
        SafeParcelWriter.writeString(p, id, value, false);
    }

    /** Field header: sizes from 0xFFFF on are written in a second int. */
    public static void Y(Parcel p, int id, int size) {
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt((size << 16) | id);
        }
    }

    public static void K(Parcel p, int id, List<String> values) {
        SafeParcelWriter.writeStringList(p, id, values, false);
    }

    public static void E(Parcel p, int id, Bundle value) {
        SafeParcelWriter.writeBundle(p, id, value, false);
    }

    public static void H(Parcel p, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(p, id, value, flags, false);
    }
}
