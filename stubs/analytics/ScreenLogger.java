// Stand-in for a measurement SDK component used here only for its worker-thread check.
package analytics;

public final class ScreenLogger extends Component {
    public ScreenLogger(MeasurementContext app) {
        super(app);
    }

    public void checkOnWorkerThread() {
        assertOnWorkerThread();
    }
}
