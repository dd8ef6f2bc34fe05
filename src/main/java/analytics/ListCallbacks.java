package analytics;

/**
 * Ties an article list's rows back to the fragment that shows them.
 */
public final class ListCallbacks {
    /**
     * Kept as a plain Object, so any type of fragment can be held here.
     */
    public final Object fragment;

    public ListCallbacks(Object fragment) {
        this.fragment = fragment;
    }
}
