// Stand-in for the shrunk merged Parcelable.Creator of the measurement parcels; reads each record back with SafeParcelReader.
package creator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import analytics.AppMetadata;
import analytics.EventParams;
import analytics.EventRecord;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    /** Tags written as strings (for EventRecord, tags 2 and 4 only). */
    private static final java.util.BitSet STRINGS = new java.util.BitSet();
    private final int kind;

    static {
        for (int id : new int[]{2, 3, 4, 5, 8, 12, 19, 24, 25, 26, 27, 31, 35, 36}) {
            STRINGS.set(id);
        }
    }

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        Object[] f = new Object[37];
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            int id = SafeParcelReader.getFieldId(h);
            if (kind == 19) {
                f[id] = SafeParcelReader.createBundle(p, h);
            } else if (kind == 20 && id == 3) {
                f[id] = SafeParcelReader.createParcelable(p, h, EventParams.CREATOR);
            } else if (kind == 22 && id == 23) {
                f[id] = SafeParcelReader.createStringList(p, h);
            } else if (STRINGS.get(id) && (kind == 22 || id != 5)) {
                f[id] = SafeParcelReader.createString(p, h);
            } else if (SafeParcelReader.readSize(p, h) == 8) {
                f[id] = SafeParcelReader.readLong(p, h);
            } else {
                f[id] = SafeParcelReader.readInt(p, h);
            }
        }
        SafeParcelReader.ensureAtEnd(p, end);
        switch (kind) {
            case 19:
                return new EventParams((Bundle) f[2]);
            case 20:
                return new EventRecord((String) f[2], (EventParams) f[3], (String) f[4], l(f[5]));
            default:
                return new AppMetadata((String) f[2], (String) f[3], (String) f[4], (String) f[5], l(f[6]), l(f[7]),
                        (String) f[8], b(f[9]), b(f[10]), l(f[11]), (String) f[12], l(f[13]), l(f[14]), i(f[15]),
                        b(f[16]), b(f[18]), (String) f[19], f[21] == null ? null : b(f[21]), l(f[22]),
                        (ArrayList) f[23], (String) f[24], (String) f[25], (String) f[26], (String) f[27], b(f[28]),
                        l(f[29]), i(f[30]), (String) f[31], i(f[32]), l(f[34]), (String) f[35], (String) f[36]);
        }
    }

    private static long l(Object v) {
        return v == null ? 0L : ((Number) v).longValue();
    }

    private static int i(Object v) {
        return v == null ? 0 : ((Number) v).intValue();
    }

    private static boolean b(Object v) {
        return i(v) != 0;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 19 ? new EventParams[size] : kind == 20 ? new EventRecord[size] : new AppMetadata[size];
    }
}
