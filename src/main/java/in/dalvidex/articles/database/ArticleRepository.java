package in.dalvidex.articles.database;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import dao.ArticleDaoImpl;


/**
 * Holds the shared database and a LiveData list of all articles ordered by atlId.
 */
public final class ArticleRepository {

    public final LiveData articles;

    public final ArticleDaoImpl database;

    /**
     * Double-checked locking makes sure only one thread builds the database, even when several
     * repositories are created at once.
     */
    public ArticleRepository(Application application) {
        // build the shared database instance once
        if (ArticlesDb.instance == null) {
            synchronized (ArticlesDb.class) {
                if (ArticlesDb.instance == null) {
                    Context context = application.getApplicationContext();
                    ArticlesDb.instance = Room.databaseBuilder(context, ArticlesDb.class, "articles-db").allowMainThreadQueries().build();
                }
            }
        }
        database = ArticlesDb.instance.articleDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArticleEntity ORDER BY atlId ASC", 0);
        // The query runs on the database's executor. The field keeps only the observable this
        // LiveData exposes.
        articles = new ArticleLiveData(database, database.db.getQueryExecutor(), query, 0).getLiveData();
    }

    /**
     * The write runs inside a transaction, and the transaction is always ended. If the update
     * throws, setTransactionSuccessful() is skipped, so the transaction is
     * not marked successful.
     */
    public final void update(ArticleEntity article) {
        database.db.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter adapter = database.updateAdapter;
            adapter.handle(article);
            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
        }
    }

}
