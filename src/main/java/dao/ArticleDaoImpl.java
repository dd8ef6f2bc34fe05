package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The article table's access object: the database and the statements ArticlesDb_Impl builds for
 * it.
 */
public final class ArticleDaoImpl {
    /**
     * Nothing in this class sets these fields, so each stays null until whoever builds the dao
     * fills it in.
     */
    public RoomDatabase db;
    public EntityInsertionAdapter insertAdapter;
    public EntityDeletionOrUpdateAdapter deleteAdapter;
    public EntityDeletionOrUpdateAdapter updateAdapter;
    public SharedSQLiteStatement deleteAllStatement;
}
