// Stand-in for the measurement consent-source precedence rule.
package analytics;

public final class ConsentUtils {
    /** A source takes precedence over another with the same or a higher number. */
    public static boolean hasPrecedence(int proposed, int stored) {
        return proposed <= stored;
    }
}
