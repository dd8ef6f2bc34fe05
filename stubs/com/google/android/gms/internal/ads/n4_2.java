// Stand-in for the shrunk measurement session tracker: adds up engaged time between updates.
package com.google.android.gms.internal.ads;

public final class n4_2 {
    public final Object C;
    public long lastUpdate;
    public long engagedMillis;

    public n4_2(Object sessionComponent, long elapsedRealtime) {
        this.C = sessionComponent;
        this.lastUpdate = elapsedRealtime;
    }

    /** Records engagement up to the given elapsed time; the flags are not used here. */
    public void c(long elapsedRealtime, boolean forced, boolean end) {
        engagedMillis += elapsedRealtime - lastUpdate;
        lastUpdate = elapsedRealtime;
    }
}
