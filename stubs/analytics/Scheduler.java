// Stand-in for the measurement upload scheduler: keeps the first-open time in preferences.
package analytics;

public final class Scheduler extends UploadComponent {
    public final LongPreference firstOpenTime;

    public Scheduler(UploadController controller) {
        super(controller);
        firstOpenTime = new LongPreference(controller.app.preferences.sharedPreferences(), "first_open_time");
    }
}
