/*
 * Immutable user property with a name, origin, key, timestamp and value; the constructor checks
 * name and key for emptiness and value for null before storing any field, while origin and
 * timestamp are not checked.
 */
package analytics;

import util.Preconditions;

public final class UserProperty {
    public final Object value;
    public final String name;
    public final String origin;
    public final String key;
    public final long timestamp;

    public UserProperty(String name, String origin, String key, long timestamp, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.key = key;
        this.timestamp = timestamp;
        this.value = value;
    }
}
