// Stand-in for the Firebase Realtime Database query and reference.
package query;

import db.ValueEventListener;
import params.QueryOptions;
import repo.DbPath;
import repo.Repository;

public class DbQuery {
    public final Repository repo;
    public final DbPath path;
    public final QueryOptions params;
    public final boolean orderByCalled;

    public DbQuery(Repository repo, DbPath path, QueryOptions params) {
        this.repo = repo;
        this.path = path;
        this.params = params;
        this.orderByCalled = params.index != null;
    }

    /** The listener gets one snapshot of the data, or the error. */
    public void addListener(ValueEventListener listener) {
        repo.get(this, listener);
    }
}
