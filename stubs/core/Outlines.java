// Stand-in for the shrinker's outlined helpers: string building and the side sheet callback cast.
package core;

import com.google.android.material.sidesheet.SideSheetCallback;

public final class Outlines {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static SideSheetCallback checkCast(Object listener) {
        return (SideSheetCallback) listener;
    }
}
