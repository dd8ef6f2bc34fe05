// Stand-in for the websocket transport's exception.
package transport;

public final class TransportException extends RuntimeException {
    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
