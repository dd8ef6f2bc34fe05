/*
 * Room calls this delegate while opening the article database: createAllTables and dropAllTables
 * build or remove the single ArticleEntity table, and onOpen hands the open database to
 * ArticlesDb_Impl.
 */
package in.dalvidex.articles.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Open-helper delegate of ArticlesDb: creates and drops the ArticleEntity table and hands the
 * opened database to ArticlesDb_Impl. kind 1 is this role.
 */
public final class ArticlesDbOpenDelegate extends RoomOpenHelper.Delegate {
    public final ArticlesDb_Impl database;
    public final int kind;

    public ArticlesDbOpenDelegate(ArticlesDb_Impl database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Column names must stay those the insert adapter binds; IF NOT EXISTS leaves an existing
        // table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `atlId` INTEGER NOT NULL, `ttl` TEXT, `ath` TEXT, `cnt` TEXT, `img` TEXT, `yt` TEXT, `favorite` INTEGER NOT NULL, `read_count` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ArticleEntity`");
    }

    /**
     * Nothing extra runs on first creation; the table comes from createAllTables.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }
}
