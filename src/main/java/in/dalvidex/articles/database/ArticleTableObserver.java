package in.dalvidex.articles.database;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Watches the given tables and makes the live data query again when one of them changes. kind is
 * the live data's query shape (1 list, 2 second list, 3 single row).
 */
public final class ArticleTableObserver extends InvalidationTracker.Observer {
    public final ArticleLiveData liveData;
    public final int kind;

    public ArticleTableObserver(ArticleLiveData liveData, String[] tables, int kind) {
        super(tables);
        this.liveData = liveData;
        this.kind = kind;
    }

    /**
     * Any change to any watched table re-runs the query; which tables changed and kind are both
     * ignored.
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        liveData.invalidate();
    }
}
