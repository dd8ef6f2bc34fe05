// Stand-in for the measurement component that owns the session tracker.
package analytics;

public final class SessionComponent extends Component {
    public final MeasurementContext measurementContext;

    public SessionComponent(MeasurementContext app) {
        super(app);
        this.measurementContext = app;
    }
}
