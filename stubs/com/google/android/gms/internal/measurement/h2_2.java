// Stand-in for the shrunk measurement string-filter match type.
package com.google.android.gms.internal.measurement;

public enum h2_2 {
    REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST
}
