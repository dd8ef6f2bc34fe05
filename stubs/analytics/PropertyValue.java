// Stand-in for the measurement user-attribute parcel; the code only passes it to the service.
package analytics;

public final class PropertyValue {
}
