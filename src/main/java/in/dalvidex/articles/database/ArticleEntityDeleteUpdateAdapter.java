/*
 * Room adapter for both deleting and updating ArticleEntity rows, chosen by kind: 0 deletes by id
 * and every other value updates all columns by id. createQuery supplies the SQL with ?
 * placeholders, and bind fills them from the entity through bindEntity. The binding layout must
 * match the query for the same kind.
 */
package in.dalvidex.articles.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ArticleEntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction. createQuery and bindEntity both switch on it, which keeps the query
     * and its bindings paired.
     */
    public final int kind;

    public ArticleEntityDeleteUpdateAdapter(final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `ArticleEntity` WHERE `id` = ?";
            }

            default: {
                // Has ten placeholders: nine SET columns, then the WHERE id, so id is bound twice.
                return "UPDATE OR ABORT `ArticleEntity` SET `id` = ?,`atlId` = ?,`ttl` = ?,`ath` = ?,`cnt` = ?,`img` = ?,`yt` = ?,`favorite` = ?,`read_count` = ? WHERE `id` = ?";
            }
        }
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object value) {
        switch (this.kind) {
            case 0: {
                final ArticleEntity entity = (ArticleEntity) value;
                this.bindEntity(statement, entity);
                break;
            }

            default: {
                final ArticleEntity entity_1 = (ArticleEntity) value;
                this.bindEntity(statement, entity_1);
            }
        }
    }

    public final void bindEntity(final SupportSQLiteStatement statement,
                                 final ArticleEntity entity) {
        switch (this.kind) {
            case 0: {
                // An entity with id 5 yields DELETE ... WHERE `id` = 5.
                statement.bindLong(1, entity.getId());
                break;
            }

            default: {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getAtlId());
                // Null strings go through bindNull, so a null ttl, ath, cnt, img or yt is written
                // as SQL NULL.
                if (entity.getTtl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTtl());
                }
                if (entity.getAth() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAth());
                }
                if (entity.getCnt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCnt());
                }
                if (entity.getImg() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImg());
                }
                if (entity.getYt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getYt());
                }
                // favorite is stored as the integer 1 or 0.
                statement.bindLong(8, entity.isFavorite() ? 1L : 0L);
                statement.bindLong(9, entity.getReadCount());
                // Placeholder 10 is the WHERE id; if no row has that id, the table is left
                // unchanged.
                statement.bindLong(10, entity.getId());
            }
        }
    }
}
