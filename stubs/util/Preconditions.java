// Stands in for the shrunk precondition helpers (null and empty checks, kotlin's Result.throwOnFailure).
package util;

public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        return checkNotNull(value, "null reference");
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** A failed step's outcome is the Throwable itself; it is rethrown. */
    public static void throwOnFailure(Object result) {
        if (result instanceof RuntimeException e) {
            throw e;
        }
        // Non-runtime throwables are wrapped here, while kotlin rethrows each failure as it is.
        if (result instanceof Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
