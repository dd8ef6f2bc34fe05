package in.dalvidex.articles.database;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.f_2;

import dao.ArticleDaoImpl;

import q1.b_2;
import q1.o_2;
import q1.q_2;
import q1.t_2;

import v1.g_2;

/**
 * Holds the shared database and a LiveData list of all articles ordered by atlId.
 */
public final class ArticleRepository {

    public final f_2 articles;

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
                    ArticlesDb.instance = (ArticlesDb) new o_2(context, ArticlesDb.class, "articles-db").b();
                }
            }
        }
        database = ArticlesDb.instance.articleDao();
        t_2 query = t_2.a("SELECT * FROM ArticleEntity ORDER BY atlId ASC", 0);
        // The query runs on the database's executor. The field keeps only the observable this
        // LiveData exposes.
        articles = new ArticleLiveData(database, ((q_2) database.db).b, query, 0).b;
    }

    /**
     * The write runs inside a transaction. The statement is always handed back to the adapter, and
     * the transaction is always ended. If the update throws, i() is skipped, so the transaction is
     * not marked successful.
     */
    public final void update(ArticleEntity article) {
        ((q_2) database.db).c();
        try {
            b_2 adapter = (b_2) database.updateAdapter;
            g_2 statement = adapter.a();
            try {
                adapter.d(statement, article);
                statement.A.executeUpdateDelete();
            } finally {
                adapter.c(statement);
            }
            ((q_2) database.db).i();
        } finally {
            ((q_2) database.db).f();
        }
    }

}
