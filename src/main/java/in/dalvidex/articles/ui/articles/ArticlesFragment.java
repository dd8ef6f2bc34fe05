/*
 * Shows the articles of one section and lets the user spend coins to download them. newInstance
 * stores a title and a start/end range in the arguments. onCreate rebuilds currentSection from
 * them and marks the matching entry in the host HomeActivity's latest section list. onViewCreated
 * sets the action-bar title and observes the repository's articles LiveData, and onActivityCreated
 * starts the first ArticlesLoadTask. loadArticlesFromDatabase resolves the database URL, gets a
 * Database from its provider and attaches an ArticlesValueListener to a query ordered by the
 * "atlId" child. The download menu item takes 10 coins from the "prefEarnedCoins" preference.
 */
package in.dalvidex.articles.ui.articles;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.articles.ui.ArticleListFragment;
import app.articles.ui.ArticlesLoadTask;
import app.articles.ui.ArticlesObserver;
import app.articles.ui.DismissListener;
import app.articles.ui.NavigateToCoinsListener;

import core.CoreApp;

import db.Database;
import db.DatabaseProvider;
import db.DbException;

import dbutil.ParsedUrl;
import dbutil.UrlParser;
import dbutil.Validation;

import in.dalvidex.articles.ui.HomeActivity;
import in.dalvidex.sivapuranam.R;

import index.ChildIndex;

import java.util.ArrayList;

import model.Section;

import params.QueryOptions;

import query.DbQuery;

import repo.DbPath;
import repo.Repository;

import sync.ArticlesValueListener;

import tasks.TaskMode;

import util.Preconditions;

public class ArticlesFragment extends ArticleListFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null when the fragment has no arguments; it is then never used for the title or for
     * the section match in onCreate.
     */
    public Section currentSection;

    /**
     * The "argTitle", "argStart" and "argEnd" keys must match the ones onCreate reads back; start
     * and end travel as ints.
     */
    public static ArticlesFragment newInstance(String title, int start, int end) {
        Bundle args = new Bundle();
        args.putString("argTitle", title);
        args.putInt("argStart", start);
        args.putInt("argEnd", end);
        ArticlesFragment fragment = new ArticlesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_download) {
            // A missing preference reads as 0, so a user with no saved balance sees the earn-coins
            // dialog. For example, 9 coins shows the dialog and 10 coins goes to the else branch.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("prefEarnedCoins", 0) < 10) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                String message = getResources().getString(R.string.message_no_coins, 10);
                dialogBuilder.setMessage(message);
                NavigateToCoinsListener positiveListener = new NavigateToCoinsListener(this);
                dialogBuilder.setPositiveButton(R.string.earn_coins, positiveListener);
                DismissListener negativeListener = new DismissListener();
                dialogBuilder.setNegativeButton(android.R.string.cancel, negativeListener);
                dialogBuilder.create().show();
            } else {
                Context context = getContext();
                int earnedCoins = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("prefEarnedCoins", 0);
                // The balance is read again and reduced by the same 10 that the check used, so 25
                // becomes 15 and 10 becomes 0. apply() stores the new value before the
                // download-mode task is created.
                earnedCoins = earnedCoins - 10;
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("prefEarnedCoins", earnedCoins).apply();
                new ArticlesLoadTask(this, TaskMode.DOWNLOAD).execute(new Void[0]);
            }
            // Only the download item is consumed; returning false for any other item leaves it to
            // other handlers.
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only for fragments built with arguments; otherwise the action bar keeps
        // whatever title it had.
        if (currentSection != null) {
            HomeActivity activity = (HomeActivity) requireActivity();
            String title = currentSection.title;
            activity.getSupportActionBar().setTitle(title);
        }

        LiveData articles = viewModel.repository.articles;
        LifecycleOwner owner = getViewLifecycleOwner();
        // The observer is bound to the view's lifecycle rather than the fragment's, so it stops
        // when the view is destroyed and is not added twice when the view is recreated.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        ArticlesObserver articlesObserver = new ArticlesObserver(this);
        articles.observe(owner, articlesObserver);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the initial load task is started.
        isViewInitiated = true;
        new ArticlesLoadTask(0, this).execute(new Void[0]);
    }

    /**
     * The result does not come back from this method; rows arrive later through the
     * ArticlesValueListener attached at the end. A missing project ID, an empty URL, a missing
     * provider or a URL with a path each make it throw before any query is built.
     */
    public final void loadArticlesFromDatabase() {
        CoreApp app = CoreApp.getInstance();
        app.checkNotDeleted();
        String databaseUrl = app.options.databaseUrl;
        if (databaseUrl == null) {
            // Fall back to the default database URL built from the project id
            app.checkNotDeleted();
            if (app.options.projectId == null) {
                throw new DbException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder("https://");
            app.checkNotDeleted();
            databaseUrl = builder.append(app.options.projectId).append("-default-rtdb.firebaseio.com").toString();
        }
        Database database;
        // Locking on Database.class means that only one thread at a time validates the URL and
        // asks the provider for an instance.
        synchronized (Database.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DbException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            app.checkNotDeleted();
            DatabaseProvider provider = (DatabaseProvider) app.components.get(DatabaseProvider.class);
            Preconditions.checkNotNull(provider, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = UrlParser.parseUrl(databaseUrl);
            // The URL must name the database root, and any path component is rejected with the
            // path in the message.
            if (!parsedUrl.path.isEmpty()) {
                String message = "Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString();
                throw new DbException(message);
            }
            database = provider.get(parsedUrl.repoInfo);
        }
        DbQuery reference = database.getReference();
        Validation.validatePathString("atlId");
        // The base reference must not already carry an ordering; only one orderBy is allowed per
        // query.
        if (reference.orderByCalled) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        DbPath indexPath = new DbPath("atlId");
        if (indexPath.size() == 0) {
            throw new IllegalArgumentException("Can't use empty path, use orderByValue() instead!");
        }
        ChildIndex pathIndex = new ChildIndex(indexPath);
        Repository repository = reference.repo;
        DbPath path = reference.path;
        QueryOptions queryOptions = reference.params;
        // Copy the query options and order them by the child path
        QueryOptions orderedOptions = new QueryOptions();
        orderedOptions.limit = queryOptions.limit;
        orderedOptions.startValue = queryOptions.startValue;
        orderedOptions.startName = queryOptions.startName;
        orderedOptions.endValue = queryOptions.endValue;
        orderedOptions.endName = queryOptions.endName;
        orderedOptions.viewFrom = queryOptions.viewFrom;
        orderedOptions.index = pathIndex;
        new DbQuery(repository, path, orderedOptions).addListener(new ArticlesValueListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, currentSection stays null and the host activity is not changed at
        // all.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            currentSection = new Section(
                    arguments.getString("argTitle"),
                    arguments.getInt("argStart"),
                    arguments.getInt("argEnd"),
                    null
            );
            HomeActivity homeActivity = (HomeActivity) requireActivity();
            Section section = currentSection;
            // Articles mode is switched on even when no matching section is found below.
            homeActivity.articlesMode = true;
            // Select the matching section in the most recent section list
            ArrayList sectionHistory = homeActivity.titleStack;
            // Only the last list in titleStack is searched, and a match needs title, start and end
            // all equal. For example, with ("Intro", 1, 5) and the list [("Intro", 1, 4),
            // ("Intro", 1, 5)], selectedIndex becomes 1. The first match wins, and with no match
            // selectedIndex keeps its old value.
            if (sectionHistory != null && sectionHistory.size() != 0) {
                ArrayList sections = (ArrayList) sectionHistory.get(sectionHistory.size() - 1);
                for (int i = 0; i < sections.size(); i++) {
                    if (section.title.equals(((Section) sections.get(i)).title)) {
                        int start = ((Section) sections.get(i)).start;
                        if (section.start == start) {
                            int end = ((Section) sections.get(i)).end;
                            if (section.end == end) {
                                homeActivity.selectedIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
