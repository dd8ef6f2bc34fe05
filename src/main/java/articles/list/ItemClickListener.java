/*
 * Handles taps on list rows for two adapters, chosen by type. Type 0 treats target as an
 * ArticleAdapter and item as an ArticleEntity: it starts an ArticleTask through the presenter and
 * opens DetailActivity with the article's id. Any other type treats target as a MenuAdapter and
 * item as a Section. A leaf section gets an ArticlesFragment; a section with children gets a
 * TitlesFragment, and those children are pushed onto the activity's title stack.
 */
package articles.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ListCallbacks;

import app.articles.ui.ArticleListFragment;
import app.articles.ui.ArticleTask;

import base.BaseFragment;

import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.ui.DetailActivity;
import in.dalvidex.articles.ui.HomeActivity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.sivapuranam.R;

import java.util.ArrayList;

import menu.MenuAdapter;

import model.Section;

import titles.TitlesFragment;

import util.DebugLog;

public final class ItemClickListener
    implements View.OnClickListener {
    public final RecyclerView.Adapter target;
    public final Object item;
    // 0: an article row, otherwise a menu entry
    public final int type;


    public ItemClickListener(RecyclerView.Adapter target, Object item, int type) {
        this.type = type;
        this.target = target;
        this.item = item;

    }

    @Override
    public void onClick(View view) {

        switch (type) {
            case 0:
            {
                // These casts hold only if type matches the adapter that built this listener; a
                // mismatch throws ClassCastException.
                ArticleAdapter adapter = (ArticleAdapter) target;
                ArticleEntity entity = (ArticleEntity) item;
                ListCallbacks presenter = adapter.presenter;
                // With no presenter, a tap does nothing at all, neither the task nor the
                // navigation.
                if (presenter != null) {
                    new ArticleTask(presenter, 0, entity).execute(new Void[0]);
                    BaseFragment fragment = (ArticleListFragment) presenter.fragment;
                    FragmentActivity activity = fragment.requireActivity();
                    long atlId = entity.getAtlId();
                    Intent intent = new Intent(activity, DetailActivity.class);
                    // Only the id is passed; DetailActivity receives it as a long under
                    // "extraArticle".
                    intent.putExtra("extraArticle", atlId);
                    fragment.startActivity(intent);
                }
                return;
            }
            default:
                MenuAdapter menuAdapter = (MenuAdapter) target;
                Section section = (Section) item;
                HomeActivity homeActivity = (HomeActivity) menuAdapter.context;

                ArrayList titleStack;
                ArrayList children = section.children;
                String title = section.title;
                // A section with no children is a leaf, shown as articles from section.start to
                // section.end.
                if (children == null) {

                    homeActivity.currentFragment = ArticlesFragment.newInstance(title, section.start, section.end);

                } else {

                  homeActivity.currentFragment = new TitlesFragment();

                    Bundle bundle = new Bundle();
                    titleStack = homeActivity.titleStack;

                    // After the push, the top of the stack is this same children list, so the
                    // fragment's arguments and the stack's top always agree.
                    titleStack.add(
                        section.children);

                    bundle. putParcelableArrayList("argTitles", (ArrayList) titleStack.get(titleStack.size()-1));
                    homeActivity.currentFragment.setArguments(bundle);


                    DebugLog.log(title);
                    // The action bar title changes only on this branch; the leaf branch leaves it
                    // as it was.
                    homeActivity.getSupportActionBar().setTitle(title);



                }

                // The fragment replaces the shown one under the tag "findThisFragment".
                homeActivity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment_activity_home, homeActivity.currentFragment, "findThisFragment").commit();
        }
    }

}
