// Stand-in for the Firebase Realtime Database path validation.
package dbutil;

import db.DbException;

import java.util.regex.Pattern;

public final class Validation {
    private static final Pattern INVALID_PATH = Pattern.compile("[\\[\\].#$\\u0000-\\u001f\\u007f]");

    private Validation() {
    }

    public static void validatePathString(String path) {
        if (INVALID_PATH.matcher(path).find()) {
            throw new DbException("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
