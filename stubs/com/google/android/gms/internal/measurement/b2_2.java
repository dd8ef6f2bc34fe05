// Stand-in for the shrunk measurement audience-filter comparison type.
package com.google.android.gms.internal.measurement;

public enum b2_2 {
    LESS_THAN, GREATER_THAN, EQUAL, BETWEEN
}
