// Stand-in for the gms null check merged with a wait for a future's value.
package common;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Waits for the future's value, without giving up on interrupts (the interrupt is kept). */
    public static Object waitFor(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
