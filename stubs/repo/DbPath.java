// Stand-in for the Firebase Realtime Database path.
package repo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbPath {
    private final List<String> segments = new ArrayList<>();

    public DbPath(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    public int size() {
        return segments.size();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /** The value at this path below the given value, or null when a step is missing. */
    public Object valueIn(Object value) {
        for (String segment : segments) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
        }
        return value;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
