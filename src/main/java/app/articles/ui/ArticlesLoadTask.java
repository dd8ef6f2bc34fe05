/*
 * Background job that loads articles into an ArticlesFragment's view model, or flips a detail
 * screen's favourite flag. For kinds 0 and 1, onStart shows the fragment's progress dialog and
 * performWork closes it. On first launch it imports a bundled asset and clears the
 * "prefFirstLaunch" flag, which ArticleListFragment reads before closing its dialog. Later runs
 * take up to five new articles at a time from the cache file ArticleTask writes. They then rewrite
 * the file with what was not yet looked at.
 */
package app.articles.ui;

import analytics.ListCallbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import coroutines.CoroutineDispatcher;

import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.database.ArticleRepository;
import in.dalvidex.articles.ui.DetailActivity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.List;

import util.DebugLog;

import task.AbstractTask;

public final class ArticlesLoadTask extends AbstractTask {
    public final int kind;
    /**
     * An ArticlesFragment for kinds 0 and 1, a DetailActivity otherwise.
     */
    public final Object target;

    public ArticlesLoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always kind 1; the dispatcher goes to AbstractTask.
     */
    public ArticlesLoadTask(ArticlesFragment fragment, CoroutineDispatcher callback) {
        super(callback);
        this.kind = 1;
        this.target = fragment;
    }

    @Override
    public final void onStart() {
        // Only the fragment kinds have a dialog; casting a DetailActivity target here would throw.
        switch (kind) {
            case 0:
                ((ArticlesFragment) target).progressDialog.show();
                break;
            case 1:
                ((ArticlesFragment) target).progressDialog.show();
                break;
        }
    }

    @Override
    public final void runInBackground(Object[] params) {
        performWork();
    }

    // kind 0 imports the bundled articles on first launch, kind 1 moves cached articles
    // into the database, any other kind toggles the favourite flag of a detail screen's article
    public final void performWork() {
        switch (kind) {
            case 0:
                ArticlesFragment fragment = (ArticlesFragment) target;
                fragment.requireContext();
                // The import runs only while the flag is true, its default when never written;
                // otherwise the dialog is simply closed.
                if (PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getBoolean("prefFirstLaunch", true)) {
                    DebugLog.log();
                    byte[] bArr = null;
                    byte[] data = null;
                    try (InputStream is = ((ArticlesFragment) target).getActivity().getAssets().open("articles.json")) {
                        // The buffer is sized from available and filled with a single read; a
                        // failed open leaves data null, which the next block catches. The asset is
                        // closed either way.
                        data = new byte[is.available()];
                        try {
                            is.read(data);
                        } catch (IOException e) {
                        }
                    } catch (IOException e) {
                    }
                    // A null data array or a failure in the decode is caught here and leaves bArr
                    // null.
                    try {
                        DebugLog.log(data.length);
                        bArr = AppUtils.gunzip(data);
                        DebugLog.log(bArr.length);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Gson gives null for an empty string, so a missing asset takes the early
                    // return below. The flag stays true, and the next start tries again.
                    String json = bArr != null ? new String(bArr) : "";
                    Type type = TypeToken.getParameterized(List.class, ArticleEntity.class).getType();
                    List<ArticleEntity> articles = (List<ArticleEntity>) new Gson().fromJson(json, type);
                    DebugLog.log(articles == null ? 0 : articles.size());
                    if (articles == null || articles.size() == 0) {
                        fragment.progressDialog.dismiss();
                        return;
                    }
                    for (ArticleEntity article : articles) {
                        fragment.viewModel.insert(article);
                    }
                    // The flag is cleared only after every insert, so an empty import never clears
                    // it.
                    PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putBoolean("prefFirstLaunch", false).apply();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
                    int vCode = preferences.getInt("prefCurrentVersion", 0);
                    // Stored only when different; a missing value reads as 0.
                    if (vCode != 4) {
                        preferences.edit().putInt("prefCurrentVersion", 4).apply();
                    }
                }
                fragment.progressDialog.dismiss();
                return;
            case 1:
                ArticlesFragment articlesFragment = (ArticlesFragment) target;
                Context context = articlesFragment.requireContext();
                // The fixed name in the cache directory is checked first, then the AppUtils path.
                // Either file missing falls back to loadArticlesFromDatabase.
                File cacheFile = new File(context.getCacheDir(), "cache_articles.json");
                if (!cacheFile.exists()) {
                    // Unlike the branch below, this one doesn't close the dialog.
                    articlesFragment.loadArticlesFromDatabase();
                } else {
                    DebugLog.log(5);
                    File file = new File(AppUtils.getCacheFilePath(articlesFragment.requireContext()));
                    if (file.exists()) {
                        DebugLog.log();
                        try (FileInputStream fis = new FileInputStream(file);
                             InputStreamReader ir = new InputStreamReader(fis)) {
                            Type type2 = TypeToken.getParameterized(List.class, ArticleEntity.class).getType();
                            List<ArticleEntity> article_List = (List<ArticleEntity>) new Gson().fromJson(ir, type2);
                            // An empty file gives null and a file holding only "[]" an empty list;
                            // both fall back to the database.
                            DebugLog.log(article_List == null ? 0 : article_List.size());
                            if (article_List == null || article_List.size() == 0) {
                                DebugLog.log();
                                articlesFragment.loadArticlesFromDatabase();
                            } else {
                                int articlesLoaded = 0;
                                int articlesIndex = 0;
                                // Stores at most five new articles; everything looked at is removed from the cache.
                                for (ArticleEntity articleEntity : article_List) {
                                    // The lookup runs before the limit check, so the article that
                                    // triggers the break is also looked up.
                                    ArticleEntity article2 = articlesFragment.viewModel.getArticle(articleEntity.getAtlId());
                                    if (articlesLoaded >= 5) {
                                        break;
                                    }
                                    // Counts every article examined, including ones already
                                    // stored, so they are dropped from the cache too.
                                    articlesIndex++;
                                    if (article2 == null) {
                                        DebugLog.log(articleEntity.getAtlId(), articleEntity.getTtl());
                                        articlesFragment.viewModel.insert(articleEntity);
                                        articlesLoaded++;
                                    } else {
                                        DebugLog.log(articleEntity.getAtlId(), articleEntity.getTtl());
                                    }
                                }
                                // Clearing the subList view removes that prefix from article_List
                                // itself. Example: of ten cached, the first two are stored and the
                                // next five new, so the index is 7 and three stay. If fewer than
                                // five are new, all are examined and an empty array is written, so
                                // the next run uses the database.
                                List<ArticleEntity> newArticleList = article_List.subList(0, articlesIndex);
                                newArticleList.clear();
                                DebugLog.log(articlesIndex, article_List.size());
                                String json2 = new Gson().toJson(article_List);
                                try {
                                    File cacheFile2 = new File(AppUtils.getCacheFilePath(articlesFragment.requireContext()));
                                    // Opened without append, so the file is overwritten with only
                                    // the remaining articles.
                                    FileOutputStream fos = new FileOutputStream(cacheFile2);
                                    OutputStreamWriter osw = new OutputStreamWriter(fos);
                                    osw.append(json2);
                                    osw.close();
                                    DebugLog.log(article_List.size());
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e3) {
                                }
                            }
                        } catch (IOException e4) {
                        }
                    } else {
                        DebugLog.log(new Object[0]);
                        articlesFragment.loadArticlesFromDatabase();
                    }
                    // Runs even after a read or write error, since those are swallowed above.
                    articlesFragment.progressDialog.dismiss();
                }
                return;
            default:
                // Writes through a new repository built from the activity's application, not
                // through a view model.
                DetailActivity activity = (DetailActivity) target;
                activity.article.setFavorite(!activity.article.isFavorite());
                DebugLog.log(activity.article.getReadCount());
                new ArticleRepository(activity.getApplication()).update(activity.article);
                return;
        }
    }
}
