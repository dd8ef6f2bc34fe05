/*
 * Abstract Room database that ArticlesDb_Impl extends to supply the article DAO.
 */
package in.dalvidex.articles.database;

import androidx.room.RoomDatabase;

import dao.ArticleDaoImpl;

abstract class ArticlesDb extends RoomDatabase {
    public static ArticlesDb instance;

    public ArticlesDb() {}

    public abstract ArticleDaoImpl articleDao();
}
