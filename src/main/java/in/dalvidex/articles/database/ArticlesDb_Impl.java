/*
 * Concrete Room database for the single ArticleEntity table. createOpenHelper builds the SQLite
 * open helper around an open delegate. articleDao lazily builds one shared DAO, wired with its
 * insert, delete, update and delete-all statements.
 */
package in.dalvidex.articles.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ArticleDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;



public final class ArticlesDb_Impl extends ArticlesDb {
    /**
     * Volatile so that a DAO published by one thread is seen fully wired by other threads on the
     * unlocked fast path.
     */
    public volatile ArticleDaoImpl _articleDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new ArticlesDbOpenDelegate(this, 1, 1),
                "2324912b10485d3f75b52088fab48197", "0c61b9fcfa4163af111ec225c594b425");
        final Context context = configuration.context;
        // Fails before any helper is built when the configuration has no context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only ArticleEntity is tracked for changes; there are no shadow tables or view tables.
        final String[] tables = {"ArticleEntity"};
        final HashMap shadowTablesMap = new HashMap<>();
        final Map viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, shadowTablesMap, viewTables, tables);
    }

    @Override
    public final ArticleDaoImpl articleDao() {
        if (_articleDao != null) {
            return _articleDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock, so two threads that both pass the first check still
                // create only one DAO.
                if(_articleDao == null) {
                    final ArticleDaoImpl dao = new ArticleDaoImpl();
                    dao.db = this;
                    dao.insertAdapter = new ArticleEntityInsertionAdapter(dao, this, 7);
                    // Kind 0 gives the delete-by-id adapter and kind 1 the full-row update
                    // adapter.
                    dao.deleteAdapter = new ArticleEntityDeleteUpdateAdapter(this, 0);
                    dao.updateAdapter = new ArticleEntityDeleteUpdateAdapter(this, 1);
                    dao.deleteAllStatement = new ArticleEntityDeleteAllStatement(dao, this, 1);
                    // Assigned last, after every field is set, so no thread sees a partly wired
                    // DAO.
                    _articleDao = dao;
                }
                return _articleDao;
            }
        }
    }

    /**
     * Called by the open helper's delegate once the database is open; starts change tracking.
     */
    public final void onOpened(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ArticleEntity`");
            // Reached only if execSQL succeeds. Otherwise endTransaction in the finally block
            // closes the transaction unmarked, which rolls the delete back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
