/*
 * Thin static wrappers over platform APIs: SDK extension version queries, and constructors or
 * setters for window insets animation types. The wrapped APIs exist only from API level 30, so
 * callers must check the device's SDK level before calling the methods that use them.
 */
package analytics;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class SdkCompat {
    public static int getRExtensionVersion() {
        // Returns the extension version for the R release; the next two methods query other
        // extension ids.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static int getSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getAdServicesVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void doNothing() {
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int index, Insets insets) {
        builder.setInsets(index, insets);
    }
}
