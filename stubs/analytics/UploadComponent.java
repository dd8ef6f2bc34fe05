// Stand-in for the measurement upload component base: counted by its controller when created and when initialized.
package analytics;

public class UploadComponent extends Component {
    public final UploadController controller;

    public UploadComponent(UploadController controller) {
        super(controller.app);
        this.controller = controller;
        controller.expectedCount++;
    }

    @Override
    public void initialize() {
        super.initialize();
        controller.initializedCount++;
    }
}
