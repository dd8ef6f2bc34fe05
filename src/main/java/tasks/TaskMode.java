package tasks;

import coroutines.CoroutineDispatcher;
import coroutines.Dispatchers;

/**
 * Dispatchers the app's tasks are built with; DOWNLOAD is the one of the article download.
 */
public final class TaskMode {
    /**
     * Shared by all callers, so changing it moves every article download.
     */
    public static final CoroutineDispatcher DOWNLOAD = Dispatchers.DEFAULT;

    private TaskMode() {}
}
