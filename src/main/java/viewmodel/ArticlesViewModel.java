package viewmodel;

import android.app.Application;
import android.os.Parcelable;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomSQLiteQuery;

import dao.ArticleDaoImpl;

import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.database.ArticleLiveData;
import in.dalvidex.articles.database.ArticleRepository;

/**
 * State of an article list that outlives its view: the repository and the saved scroll position.
 */
public class ArticlesViewModel extends AndroidViewModel {
    public final ArticleRepository repository;
    public Parcelable listState;

    public ArticlesViewModel(Application application) {
        super(application);
        repository = new ArticleRepository(application);
    }

    /**
     * The stored article with this atlId, or null when there is none.
     */
    public final ArticleEntity getArticle(long atlId) {
        // One argument is bound; compute runs the query once, so later table changes are not
        // picked up.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArticleEntity WHERE atlId = ?", 1);
        query.bindLong(1, atlId);
        ArticleDaoImpl dao = repository.database;
        return (ArticleEntity) new ArticleLiveData(dao, dao.db.getQueryExecutor(), query, 2).compute();
    }

    public final void insert(ArticleEntity article) {
        ArticleDaoImpl dao = repository.database;
        // The row is committed only if setTransactionSuccessful runs; if insert throws,
        // endTransaction rolls it back.
        dao.db.beginTransaction();
        try {
            dao.insertAdapter.insert(article);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }
}
