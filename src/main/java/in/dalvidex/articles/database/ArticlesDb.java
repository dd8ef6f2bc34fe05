package in.dalvidex.articles.database;

import o.e_2;

import q1.q_2;

/**
 * Database holding the article table; articleDao supplies access to it.
 */
abstract class ArticlesDb extends q_2 {
    /**
     * Single shared database reference, set outside this class.
     */
    public static ArticlesDb instance;

    public ArticlesDb() {}

    public abstract e_2 articleDao();
}
