/*
 * Plain JUnit checks of UserProperty's constructor rules, of FieldExtractor's read of a holder's
 * value, and of two switch-map tables.
 */
package analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MeasurementRecordsTest {
    @Test
    public void userPropertyNeedsNameKeyAndValueButNotOrigin() {
        // An empty name or key throws IllegalArgumentException and a null value a
        // NullPointerException, while a null origin is accepted and kept.
        assertThrows(IllegalArgumentException.class, () -> new UserProperty("", "app", "key", 1L, 5L));
        assertThrows(IllegalArgumentException.class, () -> new UserProperty("name", "app", "", 1L, 5L));
        assertThrows(NullPointerException.class, () -> new UserProperty("name", "app", "key", 1L, null));
        UserProperty property = new UserProperty("name", null, "key", 1L, 5L);
        assertNull(property.origin);
        assertEquals(5L, new FieldExtractor().apply(new UserPropertyHolder(property.value)));
        // Handing FieldExtractor a UserProperty instead of a UserPropertyHolder throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new FieldExtractor().apply(property));
    }

    @Test
    public void switchMapsGiveEachConstantItsCase() {
        // Expects case numbers 1 to 4 and 1 to 6, in order, one per entry.
        assertArrayEquals(new int[]{1, 2, 3, 4}, ComparisonSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$b2_2);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, ComparisonSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$h2_2);
    }
}
