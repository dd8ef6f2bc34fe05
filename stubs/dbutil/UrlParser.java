// Stand-in for the Firebase Realtime Database URL parser.
package dbutil;

import db.DbException;

import java.net.URI;

import repo.DbPath;

public final class UrlParser {
    private UrlParser() {
    }

    public static ParsedUrl parseUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            throw new DbException("Invalid Firebase Database url specified: " + url);
        }
        if (uri.getScheme() == null || uri.getHost() == null) {
            throw new DbException("Invalid Firebase Database url specified: " + url);
        }
        // Unlike Firebase, any ns query parameter is ignored here.
        return new ParsedUrl(uri.getScheme() + "://" + uri.getRawAuthority(), new DbPath(uri.getPath()));
    }
}
