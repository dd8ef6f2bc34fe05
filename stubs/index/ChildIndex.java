// Stand-in for the Firebase Realtime Database order-by-child index.
package index;

import java.util.Comparator;
import java.util.Map;

import repo.DbPath;

/** Orders children by the value at a child path: null, false, true, numbers, strings, objects; ties by key. */
public class ChildIndex implements Comparator<Map.Entry<String, Object>> {
    public final DbPath path;

    public ChildIndex(DbPath path) {
        this.path = path;
    }

    @Override
    public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        Object x = path.valueIn(a.getValue());
        Object y = path.valueIn(b.getValue());
        int result = Integer.compare(rank(x), rank(y));
        if (result == 0) {
            if (x instanceof Boolean) {
                result = Boolean.compare((Boolean) x, (Boolean) y);
            } else if (x instanceof Number) {
                result = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            } else if (x instanceof String) {
                result = ((String) x).compareTo((String) y);
            }
        }
        return result != 0 ? result : compareKeys(a.getKey(), b.getKey());
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    /** Integer keys come first in numeric order, then the other keys in string order. */
    public static int compareKeys(String a, String b) {
        boolean aInt = a.matches("-?\\d{1,9}");
        boolean bInt = b.matches("-?\\d{1,9}");
        if (aInt && bInt) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        return aInt ? -1 : bInt ? 1 : a.compareTo(b);
    }
}
