// Stand-in for the gms-tasks unchecked wrapper of a failed result's error.
package tasks;

public final class WrappedExecutionException extends RuntimeException {
    public WrappedExecutionException(Throwable cause) {
        super(cause);
    }
}
