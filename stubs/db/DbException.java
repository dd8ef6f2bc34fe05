// Stand-in for the Firebase Realtime Database error type.
package db;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
