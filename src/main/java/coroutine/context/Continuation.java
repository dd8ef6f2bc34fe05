package coroutine.context;

/**
 * Interface representing a continuation after a suspension point.
 */
public interface Continuation {

    /**
     * Resumes the execution of the suspended coroutine with the given value.
     */
    void resumeWith(Object value);

    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    CoroutineContext getContext();
}
