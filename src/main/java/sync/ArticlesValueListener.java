package sync;

import app.articles.ui.ArticleTask;

import db.DbException;
import db.ValueEventListener;

import in.dalvidex.articles.ui.articles.ArticlesFragment;

import remote.Snapshot;

/**
 * Receives the articles ordered by atlId from the realtime database and stores them through
 * ArticleTask; a cancelled read closes the progress dialog.
 */
public final class ArticlesValueListener implements ValueEventListener {
    public final ArticlesFragment fragment;

    public ArticlesValueListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(Snapshot snapshot) {
        // Every delivered snapshot starts a new ArticleTask; this path leaves the progress dialog
        // open.
        new ArticleTask(this, 1, snapshot).execute(new Object[0]);
    }

    /**
     * A cancelled read stores nothing, and progressDialog must already exist by then.
     */
    @Override
    public void onCancelled(DbException error) {
        fragment.progressDialog.dismiss();
    }
}
