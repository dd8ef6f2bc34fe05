// Stand-in for the Firebase Realtime Database value listener.
package db;

import remote.Snapshot;

public interface ValueEventListener {
    void onDataChange(Snapshot snapshot);

    void onCancelled(DbException error);
}
