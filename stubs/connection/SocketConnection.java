// Stand-in for the Firebase websocket connection: collects frames until the announced count, then hands on the message.
package connection;

import android.os.SystemClock;

import java.util.function.Consumer;

import logging.LogWrapper;

public final class SocketConnection {
    public final LogWrapper log = new LogWrapper("WebSocket");
    private final Consumer<String> delegate;
    public boolean closed;
    public StringBuilder frameBuffer;
    private int framesLeft;
    public long lastActivity;

    public SocketConnection(Consumer<String> delegate) {
        this.delegate = delegate;
    }

    public void resetTimeout() {
        lastActivity = SystemClock.elapsedRealtime();
    }

    public void startFrames(int count) {
        framesLeft = count;
        frameBuffer = new StringBuilder();
    }

    public void appendFrame(String frame) {
        frameBuffer.append(frame);
        if (--framesLeft == 0) {
            String message = frameBuffer.toString();
            frameBuffer = null;
            delegate.accept(message);
        }
    }

    public static void handleClose(SocketConnection socket) {
        socket.closed = true;
        socket.frameBuffer = null;
    }
}
