// Stands in for kotlinx.coroutines' main dispatcher holder: MAIN posts each block to the Android main looper.
package internal;

import android.os.Handler;
import android.os.Looper;
import coroutine.context.CoroutineContext;
import coroutines.CoroutineDispatcher;

public final class MainDispatchers {
    public static final CoroutineDispatcher MAIN = new CoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            new Handler(Looper.getMainLooper()).post(block);
        }
    };
}
