/*
 * Builds two int tables indexed by enum ordinal, one for b2_2 and one for h2_2, that turn each
 * listed constant into a fixed case number starting at 1. Both are filled once, in the static
 * initializer when the class loads, and switch code reads them by ordinal rather than by the
 * constant itself.
 */
package analytics;

// Ordinal lookup tables used by switches over the comparison and match-type enums.
public abstract class ComparisonSwitchMap {
    /**
     * Sized by the enum's constant count; slots for constants not listed below stay 0, which
     * matches no numbered case.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$b2_2 = new int[com.google.android.gms.internal.measurement.b2_2.values().length];
    /**
     * Final but assigned in the static block; for example IN_LIST maps to 6 and any unlisted
     * constant to 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$h2_2;

    static {
        // Each assignment sits in its own try, so a constant absent from the enum at run time
        // leaves only its own slot at 0 instead of failing class loading.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$b2_2[com.google.android.gms.internal.measurement.b2_2.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$b2_2[com.google.android.gms.internal.measurement.b2_2.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$b2_2[com.google.android.gms.internal.measurement.b2_2.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$b2_2[com.google.android.gms.internal.measurement.b2_2.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$measurement$h2_2 = new int[com.google.android.gms.internal.measurement.h2_2.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$h2_2[com.google.android.gms.internal.measurement.h2_2.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$h2_2[com.google.android.gms.internal.measurement.h2_2.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$h2_2[com.google.android.gms.internal.measurement.h2_2.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$h2_2[com.google.android.gms.internal.measurement.h2_2.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$h2_2[com.google.android.gms.internal.measurement.h2_2.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$h2_2[com.google.android.gms.internal.measurement.h2_2.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
