/*
 * Turns an ArticleEntity into one INSERT row for Room: createQuery gives the SQL with nine
 * placeholders and bind fills them from the entity's getters in column order.
 */
package in.dalvidex.articles.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.ArticleDaoImpl;

/**
 * Inserts one ArticleEntity row; an id of 0 lets SQLite assign the next id. kind 7 is this role.
 */
public final class ArticleEntityInsertionAdapter extends EntityInsertionAdapter<ArticleEntity> {
    public final ArticleDaoImpl dao;
    public final int kind;

    public ArticleEntityInsertionAdapter(ArticleDaoImpl dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a clash on an existing id fail this statement and back out its changes;
        // nullif turns an id of 0 into NULL so the AUTOINCREMENT key picks the next id.
        return "INSERT OR ABORT INTO `ArticleEntity` (`id`,`atlId`,`ttl`,`ath`,`cnt`,`img`,`yt`,`favorite`,`read_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ArticleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAtlId());
        bindText(statement, 3, entity.getTtl());
        bindText(statement, 4, entity.getAth());
        bindText(statement, 5, entity.getCnt());
        bindText(statement, 6, entity.getImg());
        bindText(statement, 7, entity.getYt());
        // SQLite has no boolean column type, so favorite is stored as 1 or 0.
        statement.bindLong(8, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(9, entity.getReadCount());
    }

    /**
     * Absent strings are bound as SQL NULL rather than being passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
