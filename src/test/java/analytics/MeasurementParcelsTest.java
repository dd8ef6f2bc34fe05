/*
 * Robolectric tests that write measurement parcelables to a Parcel and read them back, checking
 * that fields survive, that the reader consumes exactly what the writer wrote, and how a null
 * default flag and empty params are handled.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MeasurementParcelsTest {
    /**
     * Writes the value, rewinds, reads it with the creator and asserts the read stopped at the
     * parcel's end, so a field written but not read fails here.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    /**
     * Most arguments differ from one another so a swapped or dropped field shows up as a mismatch;
     * only the default-enabled flag varies between calls.
     */
    private static AppMetadata metadata(Boolean defaultEnabled) {
        return new AppMetadata("app.id", "", "instance", 11L, "1.2", 22L, 33L, "store", true, false, "gmp", 44L, 5,
                true, false, "G1", defaultEnabled, 55L, new ArrayList<>(Arrays.asList("f1", "f2")), "en", "agent", "UTC",
                true, 66L, 7, "ref", 8, 77L, "src", "token");
    }

    @Test
    public void appMetadataRoundTripKeepsEveryFieldAndLeavesOutAnUnsetDefault() throws Exception {
        AppMetadata written = metadata(Boolean.FALSE);
        AppMetadata read = roundTrip(written, AppMetadata.CREATOR);
        // Reflection compares every public instance field, so new public fields are covered
        // without editing the test.
        for (Field field : AppMetadata.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(written), field.get(read));
            }
        }
        // The empty string passed in comes back as null for gmpAppId; since the loop above passed,
        // the written object holds null there too.
        assertNull("empty gmp app id becomes null", read.gmpAppId);
        assertEquals("en", written.locale);
        assertEquals("agent", written.userAgent);
        assertNull("tag 21 left out, read back as unset", roundTrip(metadata(null), AppMetadata.CREATOR).defaultAnalyticsEnabled);
        Parcel withNull = Parcel.obtain();
        Parcel withFalse = Parcel.obtain();
        metadata(null).writeToParcel(withNull, 0);
        metadata(false).writeToParcel(withFalse, 0);
        // A null flag writes nothing for it, so the parcel written with false is exactly 8 bytes
        // larger than the one written with null.
        assertEquals("a null default writes no tag 21", withFalse.dataSize() - 8, withNull.dataSize());
    }

    @Test
    public void eventRecordRoundTripCarriesItsParams() {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", 2.5);
        bundle.putString("item", "book");
        EventRecord read = roundTrip(new EventRecord("purchase", new EventParams(bundle), "app", 123L), EventRecord.CREATOR);
        assertEquals("purchase", read.name);
        assertEquals("app", read.origin);
        assertEquals(123L, read.timestamp);
        assertEquals(2.5, read.params.getDoubleValue(), 0);
        assertEquals("book", read.params.toBundle().getString("item"));

        // A standalone EventParams round trip yields one iterator entry per bundle key, 2 here,
        // and none for an empty bundle.
        EventParams params = roundTrip(new EventParams(bundle), EventParams.CREATOR);
        ArrayList<Object> keys = new ArrayList<>();
        params.iterator().forEachRemaining(keys::add);
        assertEquals(2, keys.size());
        assertFalse(roundTrip(new EventParams(new Bundle()), EventParams.CREATOR).iterator().hasNext());
    }
}
