// Stand-in for the Firebase Realtime Database data snapshot.
package remote;

public class Snapshot {
    public final IndexedNode indexedNode;

    public Snapshot(IndexedNode indexedNode) {
        this.indexedNode = indexedNode;
    }
}
