// Stand-in for the Firebase Realtime Database node with its child ordering.
package remote;

import index.ChildIndex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IndexedNode {
    public final Node node;
    public final ChildIndex index;

    public IndexedNode(Node node, ChildIndex index) {
        this.node = node;
        this.index = index;
    }

    /** The children as snapshots, in the index's order (by key without one). */
    public Iterator<Snapshot> iterator() {
        List<Map.Entry<String, Object>> entries = new ArrayList<>(node.children().entrySet());
        entries.sort(index != null ? index : (a, b) -> ChildIndex.compareKeys(a.getKey(), b.getKey()));
        List<Snapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : entries) {
            children.add(new Snapshot(new IndexedNode(new Node(entry.getValue()), null)));
        }
        return children.iterator();
    }
}
