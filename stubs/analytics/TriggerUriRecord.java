// Stand-in for a measurement trigger-URI registration record: its URI and the source entry (key, value) it stores.
package analytics;

public final class TriggerUriRecord {
    public final Object uri;
    public final int key;
    public final Object value;

    public TriggerUriRecord(Object uri, int key, Object value) {
        this.uri = uri;
        this.key = key;
        this.value = value;
    }
}
