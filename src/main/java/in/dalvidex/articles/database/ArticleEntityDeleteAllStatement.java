/*
 * Gives Room the one statement that removes every ArticleEntity row; as a shared statement it is
 * compiled once and reused across calls.
 */
package in.dalvidex.articles.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import dao.ArticleDaoImpl;

/**
 * Statement that empties the ArticleEntity table. kind 1 is this role.
 */
public final class ArticleEntityDeleteAllStatement extends SharedSQLiteStatement {
    public final ArticleDaoImpl dao;
    public final int kind;

    public ArticleEntityDeleteAllStatement(ArticleDaoImpl dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ArticleEntity";
    }
}
