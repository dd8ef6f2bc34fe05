// Stand-in for the measurement upload dispatcher; it only holds its controller.
package analytics;

public final class Dispatcher {
    public final UploadController controller;

    public Dispatcher(UploadController controller) {
        this.controller = controller;
    }
}
