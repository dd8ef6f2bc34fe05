// Stand-in for the measurement service-connection handler of a ServiceLink.
package analytics;

public final class ServiceConnection {
    public final ServiceLink serviceLink;
    /** A binding was asked for and no service has arrived yet. */
    public boolean connecting;

    public ServiceConnection(ServiceLink serviceLink) {
        this.serviceLink = serviceLink;
    }
}
