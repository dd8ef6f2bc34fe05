// Stand-in for the measurement upload component Receiver.
package analytics;

public final class Receiver extends UploadComponent {
    public Receiver(UploadController controller) {
        super(controller);
    }
}
