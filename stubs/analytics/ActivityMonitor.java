// Stand-in for the measurement SDK's activity monitor: keeps the last active time.
package analytics;

public final class ActivityMonitor {
    public long lastActive;

    public void updateLastActive(long elapsedRealtime) {
        lastActive = elapsedRealtime;
    }
}
