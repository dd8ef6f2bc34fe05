/*
 * Maps rows of the ArticleEntity table into ArticleEntity objects, as a live value that is
 * recomputed on the query executor. compute() picks a path from queryType: 0 and 1 build a list of
 * every row the query returns, and any other value reads only the first row, or null when there is
 * none. On its first run each path registers an ArticleTableObserver with Room's
 * InvalidationTracker for that table. The bound RoomSQLiteQuery is handed over by the caller and
 * released when this object is finalized.
 */
package in.dalvidex.articles.database;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import dao.ArticleDaoImpl;

import java.util.ArrayList;
import java.util.concurrent.Executor;


public final class ArticleLiveData extends ComputableLiveData {

    /**
     * Fixed at construction. It picks both the compute() path and the number passed to the
     * ArticleTableObserver (1, 2 or 3).
     */
    public final int queryType;
    /**
     * Null until the first compute(), then created once and kept. This field holds the strong
     * reference that keeps the weakly registered observer alive as long as this object.
     */
    public ArticleTableObserver observer;

    public final ArticleDaoImpl database;
    /**
     * Already bound by the caller and owned by this object from then on. It is run again on every
     * compute() and released only in finalize().
     */
    public final RoomSQLiteQuery query;

    public ArticleLiveData(ArticleDaoImpl database, Executor executor, RoomSQLiteQuery query, int queryType) {
        super(executor);
        this.queryType = queryType;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object compute() {
        // Values 0 and 1 share queryList(), which branches again on queryType. Every other value,
        // including the 2 that DetailActivity passes, reads a single row.
        switch (queryType) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            default:
                return queryItem();
        }
    }

    private Object queryItem() {
        // The observer is registered only on the first compute(). addWeakObserver keeps just a
        // weak reference in the tracker, so registering here does not keep this object alive.
        if (observer == null) {
            observer = new ArticleTableObserver(this, new String[]{"ArticleEntity"}, 3);
            InvalidationTracker tracker = database.db.getInvalidationTracker();
            tracker.addWeakObserver(observer);
        }

        ArticleEntity _result = null;
        final Cursor _cursor = database.db.query(query);
        try {
            // Columns are looked up by name once per run, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result has no such
            // column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAtlId = _cursor.getColumnIndexOrThrow("atlId");
            final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
            final int _cursorIndexOfAth = _cursor.getColumnIndexOrThrow("ath");
            final int _cursorIndexOfCnt = _cursor.getColumnIndexOrThrow("cnt");
            final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
            final int _cursorIndexOfYt = _cursor.getColumnIndexOrThrow("yt");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfReadCount = _cursor.getColumnIndexOrThrow("read_count");
            // Only the first row is mapped, and any further rows are ignored. When the cursor is
            // empty the result is null, so observers receive null.
            if (_cursor.moveToFirst()) {
                final ArticleEntity _tmp;
                _tmp = new ArticleEntity();
                _tmp.setId(_cursor.getInt(_cursorIndexOfId));
                _tmp.setAtlId(_cursor.getLong(_cursorIndexOfAtlId));
                _tmp.setTtl(_cursor.getString(_cursorIndexOfTtl));
                _tmp.setAth(_cursor.getString(_cursorIndexOfAth));
                _tmp.setCnt(_cursor.getString(_cursorIndexOfCnt));
                _tmp.setImg(_cursor.getString(_cursorIndexOfImg));
                _tmp.setYt(_cursor.getString(_cursorIndexOfYt));
                // The flag is stored as an integer. Any non-zero value, for example 1, becomes
                // true, and 0 becomes false.
                _tmp.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                _tmp.setReadCount(_cursor.getInt(_cursorIndexOfReadCount));
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on return and on a mapping exception alike, so the cursor is always closed.
            _cursor.close();
        }
    }

    public final ArrayList queryList() {
        if (queryType == 0) {
            if (observer == null) {
                observer = new ArticleTableObserver(this, new String[]{"ArticleEntity"}, 1);
                InvalidationTracker tracker = database.db.getInvalidationTracker();
                tracker.addWeakObserver(observer);
            }

            final Cursor _cursor = database.db.query(query);
            try {
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfAtlId = _cursor.getColumnIndexOrThrow("atlId");
                final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
                final int _cursorIndexOfAth = _cursor.getColumnIndexOrThrow("ath");
                final int _cursorIndexOfCnt = _cursor.getColumnIndexOrThrow("cnt");
                final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
                final int _cursorIndexOfYt = _cursor.getColumnIndexOrThrow("yt");
                final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
                final int _cursorIndexOfReadCount = _cursor.getColumnIndexOrThrow("read_count");
                // The list is presized to the row count. No rows gives an empty list, never null.
                final ArrayList<ArticleEntity> _result = new ArrayList<ArticleEntity>(_cursor.getCount());
                // A fresh cursor sits before the first row, so moveToNext() visits every row once,
                // starting with the first.
                while (_cursor.moveToNext()) {
                    final ArticleEntity _item;
                    _item = new ArticleEntity();
                    _item.setId(_cursor.getInt(_cursorIndexOfId));
                    _item.setAtlId(_cursor.getLong(_cursorIndexOfAtlId));
                    _item.setTtl(_cursor.getString(_cursorIndexOfTtl));
                    _item.setAth(_cursor.getString(_cursorIndexOfAth));
                    _item.setCnt(_cursor.getString(_cursorIndexOfCnt));
                    _item.setImg(_cursor.getString(_cursorIndexOfImg));
                    _item.setYt(_cursor.getString(_cursorIndexOfYt));
                    _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                    _item.setReadCount(_cursor.getInt(_cursorIndexOfReadCount));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        } else {
            // Same mapping as the branch above. Only the observer's number differs: 2 here, 1
            // there.
            if (observer == null) {
                observer = new ArticleTableObserver(this, new String[]{"ArticleEntity"}, 2);
                InvalidationTracker tracker = database.db.getInvalidationTracker();
                tracker.addWeakObserver(observer);
            }

            final Cursor _cursor = database.db.query(query);
            try {
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfAtlId = _cursor.getColumnIndexOrThrow("atlId");
                final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
                final int _cursorIndexOfAth = _cursor.getColumnIndexOrThrow("ath");
                final int _cursorIndexOfCnt = _cursor.getColumnIndexOrThrow("cnt");
                final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
                final int _cursorIndexOfYt = _cursor.getColumnIndexOrThrow("yt");
                final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
                final int _cursorIndexOfReadCount = _cursor.getColumnIndexOrThrow("read_count");
                final ArrayList<ArticleEntity> _result = new ArrayList<ArticleEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ArticleEntity _item;
                    _item = new ArticleEntity();
                    _item.setId(_cursor.getInt(_cursorIndexOfId));
                    _item.setAtlId(_cursor.getLong(_cursorIndexOfAtlId));
                    _item.setTtl(_cursor.getString(_cursorIndexOfTtl));
                    _item.setAth(_cursor.getString(_cursorIndexOfAth));
                    _item.setCnt(_cursor.getString(_cursorIndexOfCnt));
                    _item.setImg(_cursor.getString(_cursorIndexOfImg));
                    _item.setYt(_cursor.getString(_cursorIndexOfYt));
                    _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                    _item.setReadCount(_cursor.getInt(_cursorIndexOfReadCount));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }
    }

    @Override
    public final void finalize() {
        // Each branch does the same thing: it returns the query object to Room's shared pool once
        // this object is collected.
        switch (queryType) {
            case 0:
                query.release();
                break;
            case 1:
                query.release();
                break;
            default:
                query.release();
                break;
        }
    }

}
