/*
 * Background job with two behaviours chosen by kind. Kind 0 raises one article's read count and
 * saves it through the list fragment reached from a ListCallbacks owner. Any other kind reads a
 * remote snapshot from an ArticlesValueListener owner and empties the cache file. It then stores
 * up to five new articles at once and updates changed ones while under that limit. The rest are
 * written as JSON to the cache file that ArticlesLoadTask kind 1 later drains.
 */
package app.articles.ui;

import analytics.ListCallbacks;

import com.google.gson.Gson;

import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;

import iteration.ChildIterable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import util.DebugLog;

import mapping.ValueMapper;

import remote.Snapshot;

import sync.ArticlesValueListener;

import task.AbstractTask;

public final class ArticleTask extends AbstractTask {
    /**
     * 0 bumps a read count; any other value syncs a snapshot.
     */
    public final int kind;
    /**
     * A ListCallbacks for kind 0 and an ArticlesValueListener for the others, cast by each branch.
     */
    public final Object owner;
    public final Object payload;

    public ArticleTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void runInBackground(Object[] params) {
        performWork();
    }

    @Override
    public final void onComplete(Object result) {
        // Only kind 1 closes the dialog; kind 0 and other sync kinds leave it alone.
        if (kind == 1) {
            ((ArticlesValueListener) owner).fragment.progressDialog.dismiss();
        }
    }

    public final void performWork() {
        switch (kind) {
            case 0 -> {
                ArticleEntity article = (ArticleEntity) payload;
                // The count is raised in memory first, so the update stores the new value.
                article.setReadCount(article.getReadCount() + 1);
                ((ArticleListFragment) ((ListCallbacks) owner).fragment).viewModel.repository.update(article);
            }

            default -> {
                Snapshot snapshot = (Snapshot) payload;
                DebugLog.log(new Object[]{(long) snapshot.indexedNode.node.getChildCount()});
                ArticlesFragment fragment = ((ArticlesValueListener) owner).fragment;
                File cacheFile = new File(AppUtils.getCacheFilePath(fragment.requireContext()));
                // Deleting and recreating the file leaves it holding only this snapshot's
                // leftovers. A failed create is only logged, and the write below still opens the
                // file.
                if (cacheFile.exists()) {
                    DebugLog.log();
                    cacheFile.delete();
                }
                try {
                    cacheFile.createNewFile();
                    DebugLog.log();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                List<ArticleEntity> articleList = new ArrayList<>();
                int articlesLoaded = 0;
                // Up to five new or changed articles are stored right away; the rest go to the cache file.
                for (Object child : new ChildIterable(snapshot, snapshot.indexedNode.iterator())) {
                    ArticleEntity articleEntity = ValueMapper.convert(ArticleEntity.class,
                            ((Snapshot) child).indexedNode.node.getValue());
                    if (articleEntity != null) {
                        ArticleEntity item = fragment.viewModel.getArticle(articleEntity.getAtlId());
                        // Unchanged articles are skipped; a null item means the article is not
                        // stored yet.
                        if (!articleEntity.equals(item)) {
                            // Updates don't raise the counter, but they happen only while it is
                            // under five. After five inserts, a changed article goes to the cache
                            // list instead of being updated.
                            if (articlesLoaded < 5) {
                                if (item == null) {
                                    DebugLog.log(articleEntity.getAtlId(), articleEntity.getTtl());
                                    fragment.viewModel.insert(articleEntity);
                                    articlesLoaded++;
                                } else {
                                    DebugLog.log(articleEntity.getAtlId(), articleEntity.getTtl());
                                    // the update finds the stored row by its local id
                                    articleEntity.setId(item.getId());
                                    fragment.viewModel.repository.update(articleEntity);
                                }
                            } else {
                                articleList.add(articleEntity);
                            }
                        }
                    }
                }
                // Example: a snapshot with eight new articles inserts five and writes the other
                // three as a JSON array. With nothing left over, the file holds an empty array.
                String json = new Gson().toJson(articleList);
                try {
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    OutputStreamWriter osw = new OutputStreamWriter(fos);
                    // The writer is closed first, which pushes its buffered text into the stream.
                    osw.append(json);
                    osw.close();
                    DebugLog.log(articleList.size());
                    fos.flush();
                    fos.close();
                } catch (IOException ignore) {
                }
                DebugLog.log(cacheFile.getAbsoluteFile());
            }
        }
    }
}
