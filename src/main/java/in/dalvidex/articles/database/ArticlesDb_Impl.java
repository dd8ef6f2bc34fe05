package in.dalvidex.articles.database;

import android.content.Context;

import e2.k_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import l.e0_2;

import m2.f_2;

import o.e_2;

import q1.j_2;

import u1.d_2;

public final class ArticlesDb_Impl extends ArticlesDb {
    public volatile e_2 _articleDao;

    @Override
    public final d_2 e(final q1.a_2 configuration) {
        // The two hash strings identify the schema; opening the database checks them against the
        // stored schema.
        final e0_2 _openCallback = new e0_2(configuration, new k_2(this, 1, 1),
                "2324912b10485d3f75b52088fab48197", "0c61b9fcfa4163af111ec225c594b425");
        final Context context = configuration.b;
        // The SQLite open helper cannot be built without a Context, so this fails early.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final u1.b_2 _sqliteConfig = new u1.b_2();
        _sqliteConfig.a = context;
        _sqliteConfig.b = configuration.c;
        _sqliteConfig.c = _openCallback;
        _sqliteConfig.d = false;
        return configuration.a.d(_sqliteConfig);
    }

    @Override
    public final j_2 d() {
        // ArticleEntity is the only table tracked for change notifications, and there are no views
        // or shadow tables.
        final String[] tables = {"ArticleEntity"};
        final HashMap shadowTablesMap = new HashMap<>();
        final Map viewTables = Collections.emptyMap();
        return new j_2(this, shadowTablesMap, viewTables, tables);
    }

    /**
     * Double-checked lazy creation: the volatile field lets readers skip the lock once the DAO
     * exists.
     */
    @Override
    public final e_2 articleDao() {
        if (_articleDao != null) {
            return _articleDao;
        } else {
            synchronized(this) {
                // Checks again under the lock so two threads never build two DAOs.
                if(_articleDao == null) {
                    final e_2 dao = new e_2();
                    dao.z = this;
                    dao.A = new m2.b_2(dao, this, 7);
                    // Kind 0 is the delete-by-id adapter; kind 1 is the full-row update adapter.
                    dao.B = new ArticleEntityDeleteUpdateAdapter(this, 0);
                    dao.C = new ArticleEntityDeleteUpdateAdapter(this, 1);
                    dao.D = new f_2(dao, this, 1);
                    // Publishes the DAO only after all of its fields are set.
                    _articleDao = dao;
                }
                return _articleDao;
            }
        }
    }
}
