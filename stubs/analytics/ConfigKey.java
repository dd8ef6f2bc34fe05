// Stand-in for a measurement config flag: a name and its default value.
package analytics;

public final class ConfigKey {
    public final String name;
    private final Object value;

    public ConfigKey(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** The override when given, else the default. */
    public Object get(Object override) {
        return override != null ? override : value;
    }
}
