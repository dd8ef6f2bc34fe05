// Stand-in for the Firebase Realtime Database data node: a JSON value as maps, lists, numbers, strings and booleans.
package remote;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public int getChildCount() {
        return children().size();
    }

    /** Children by key; a list's children are keyed by index, its null entries being absent. */
    @SuppressWarnings("unchecked")
    Map<String, Object> children() {
        Map<String, Object> children = new LinkedHashMap<>();
        if (value instanceof Map) {
            children.putAll((Map<String, Object>) value);
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                children.put(String.valueOf(i), list.get(i));
            }
        }
        children.values().removeIf(child -> child == null);
        return children;
    }
}
