// Stand-in for the Firebase Realtime Database parsed URL: root URL and path.
package dbutil;

import repo.DbPath;

public class ParsedUrl {
    /** Root URL of the database: scheme, host and port. */
    public final String repoInfo;
    public final DbPath path;

    public ParsedUrl(String repoInfo, DbPath path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
