// Stand-in for the Firebase Realtime Database query parameters.
package params;

import index.ChildIndex;

public class QueryOptions {
    // Range and limit settings are carried over between queries; nothing here sets them.
    public Integer limit;
    public Object startValue;
    public String startName;
    public Object endValue;
    public String endName;
    public Object viewFrom;
    /** Ordering of the children; null orders them by key. */
    public ChildIndex index;
}
