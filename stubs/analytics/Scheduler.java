// Stand-in for the measurement upload scheduler: keeps the first-open time in preferences.
package analytics;

import com.google.android.gms.internal.ads.ln1;

public final class Scheduler extends UploadComponent {
    public final ln1 firstOpenTime;

    public Scheduler(UploadController controller) {
        super(controller);
        firstOpenTime = new ln1(controller.app.preferences.sharedPreferences(), "first_open_time");
    }
}
