package in.dalvidex.articles.database;

import q1.q_2;

import v1.g_2;

/**
 * One class for two statements: kind 0 deletes a row by id, any other kind updates every column by
 * id.
 */
public final class ArticleEntityDeleteUpdateAdapter extends q1.b_2 {
    public final int kind;

    public ArticleEntityDeleteUpdateAdapter(final q_2 database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `ArticleEntity` WHERE `id` = ?";
            }

            default: {
                // OR ABORT makes a constraint violation cancel this statement instead of replacing
                // the row.
                return "UPDATE OR ABORT `ArticleEntity` SET `id` = ?,`atlId` = ?,`ttl` = ?,`ath` = ?,`cnt` = ?,`img` = ?,`yt` = ?,`favorite` = ?,`read_count` = ? WHERE `id` = ?";
            }
        }
    }

    @Override
    public final void d(final g_2 statement, final Object value) {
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

    /**
     * Binds parameters by 1-based position to match the placeholders in b(); the order must follow
     * the column list.
     */
    public final void bindEntity(final g_2 statement,
                                 final ArticleEntity entity) {
        switch (this.kind) {
            case 0: {
                // The delete statement has one placeholder, the row id.
                statement.c(1, entity.getId());
                break;
            }

            default: {
                statement.c(1, entity.getId());
                statement.c(2, entity.getAtlId());
                // A null string is bound as SQL NULL, because a string bind cannot take null.
                if (entity.getTtl() == null) {
                    statement.d(3);
                } else {
                    statement.f(entity.getTtl(), 3);
                }
                if (entity.getAth() == null) {
                    statement.d(4);
                } else {
                    statement.f(entity.getAth(), 4);
                }
                if (entity.getCnt() == null) {
                    statement.d(5);
                } else {
                    statement.f(entity.getCnt(), 5);
                }
                if (entity.getImg() == null) {
                    statement.d(6);
                } else {
                    statement.f(entity.getImg(), 6);
                }
                if (entity.getYt() == null) {
                    statement.d(7);
                } else {
                    statement.f(entity.getYt(), 7);
                }
                // The boolean is stored as an integer, 1 or 0.
                statement.c(8, entity.isFavorite() ? 1L : 0L);
                statement.c(9, entity.getReadCount());
                // Parameter 10 is the id in the WHERE clause, so the row is matched by its current
                // id.
                statement.c(10, entity.getId());
            }
        }
    }
}
