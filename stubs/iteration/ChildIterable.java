// Stand-in for the Firebase Realtime Database snapshot's children iterable.
package iteration;

import java.util.Iterator;

import remote.Snapshot;

/** The children of a snapshot, in the order the iterator gives them. */
public class ChildIterable implements Iterable<Snapshot> {
    private final Iterator<Snapshot> children;

    public ChildIterable(Snapshot parent, Iterator<Snapshot> children) {
        this.children = children;
    }

    @Override
    public Iterator<Snapshot> iterator() {
        // Single pass: later calls return the same spent iterator, unlike Firebase, which iterates
        // afresh each time.
        return children;
    }
}
