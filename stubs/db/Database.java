// Stand-in for the Firebase Realtime Database instance of one root URL.
package db;

import params.QueryOptions;
import query.DbQuery;
import repo.DbPath;
import repo.Repository;

public class Database {
    public final Repository repo;

    public Database(Repository repo) {
        this.repo = repo;
    }

    /** A query on the root of the database, not ordered. */
    public DbQuery getReference() {
        return new DbQuery(repo, new DbPath(""), new QueryOptions());
    }
}
