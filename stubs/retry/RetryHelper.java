// Stand-in for the Firebase retry helper: the retry that is scheduled, if any.
package retry;

public final class RetryHelper {
    public Object scheduledTask;
}
