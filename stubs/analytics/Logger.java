// Stand-in for the measurement SDK's logger: its channels print to android.util.Log under one tag.
package analytics;

import android.util.Log;

public final class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warnLog = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel errorLog = error;
    public final Channel infoLog = info;
    public final Channel debugLog = debug;

    public static Object safeId(String id) {
        return id;
    }

    public boolean isLoggable(int level) {
        return Log.isLoggable("Measurement", level);
    }

    public static final class Channel {
        private final int level;

        Channel(int level) {
            this.level = level;
        }

        public void log(String message) {
            Log.println(level, "Measurement", message);
        }

        public void logArg(Object arg, String message) {
            log(message + ": " + arg);
        }

        public void logWithArg(Object arg, String message) {
            logArg(arg, message);
        }

        public void logArgs(Object arg1, Object arg2, String message) {
            log(message + ": " + arg1 + ", " + arg2);
        }

        public void logWithArgs(String message, Object arg1, Object arg2, Object arg3) {
            log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
        }
    }
}
