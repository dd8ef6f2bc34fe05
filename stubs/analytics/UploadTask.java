// Stand-in for the measurement upload component UploadTask.
package analytics;

public final class UploadTask extends UploadComponent {
    public UploadTask(UploadController controller) {
        super(controller);
    }
}
