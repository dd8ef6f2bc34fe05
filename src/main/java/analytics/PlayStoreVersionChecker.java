/*
 * Decides whether the installed Play Store is new enough for the Install Referrer path by reading
 * its package versionCode and comparing it with a fixed minimum; a missing package manager or any
 * exception while reading counts as not valid.
 */
package analytics;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public final class PlayStoreVersionChecker {
    public final MeasurementContext app;

    public PlayStoreVersionChecker(UploadController controller) {
        this.app = controller.app;
    }

    public final boolean isPlayStoreVersionValid() {
        MeasurementContext ctx = this.app;
        int code;
        try {
            PackageManagerWrapper pm = Wrappers.packageManager(ctx.context);
            if (pm == null) {
                Logger logger = ctx.logger;
                MeasurementContext.ensureInitialized(logger);
                logger.debug.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Throws when the package is not installed; the catch below turns that into false.
            code = pm.getPackageInfo("com.android.vending", 128).versionCode;
        } catch (Exception e) {
            Logger logger = ctx.logger;
            MeasurementContext.ensureInitialized(logger);
            logger.debug.logWithArg(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // Inclusive: versionCode 80837300 passes, 80837299 fails.
        return code >= 80837300;
    }
}
