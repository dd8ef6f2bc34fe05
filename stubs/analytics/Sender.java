// Stand-in for the measurement upload component Sender.
package analytics;

public final class Sender extends UploadComponent {
    public Sender(UploadController controller) {
        super(controller);
    }
}
