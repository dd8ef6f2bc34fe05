package articles.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import analytics.ArticlePresenter;

import app.articles.ui.ArticleListFragment;
import app.articles.ui.ArticleTask;

import core.BaseFragment;
import core.HostActivity;
import core.ScreenManager;
import core.ScreenTransaction;

import helpers.TitleHelper;

import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.ui.DetailActivity;
import in.dalvidex.articles.ui.HomeActivity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;

import java.util.ArrayList;

import listing.ItemAdapter;

import menu.MenuAdapter;
import menu.MenuEntry;
import menu.SubMenuFragment;

import viewutil.ViewHelper;

import widgets.ToolbarWrapper;

/**
 * One listener class for two adapters. type decides the casts, so target and item must match it or
 * onClick throws ClassCastException.
 */
public final class ItemClickListener
    implements View.OnClickListener {
    public final ItemAdapter target;
    public final Object item;
    // 0: an article row, otherwise a menu entry
    public final int type;


    public ItemClickListener(ItemAdapter target, Object item, int type) {
        this.type = type;
        this.target = target;
        this.item = item;

    }

    @Override
    public void onClick(View view) {

        switch (type) {
            case 0:
            {
                ArticleAdapter adapter = (ArticleAdapter) target;
                ArticleEntity entity = (ArticleEntity) item;
                ArticlePresenter presenter = adapter.presenter;
                // Without a presenter, a click on an article row does nothing.
                if (presenter != null) {
                    // The task is started before the detail screen opens.
                    new ArticleTask(presenter, 0, entity).execute(new Void[0]);
                    BaseFragment fragment = (ArticleListFragment) presenter.fragment;
                    HostActivity activity = fragment.getHostActivity();
                    long atlId = entity.getAtlId();
                    Intent intent = new Intent(activity, DetailActivity.class);
                    // The article id goes in as a long under "extraArticle"; the receiver must
                    // read it as a long.
                    intent.putExtra("extraArticle", atlId);
                    fragment.startActivity(intent);
                }
                return;
            }
            default:
                MenuAdapter artistsAdapterItem = (MenuAdapter) target;
                MenuEntry task = (MenuEntry) item;
                HomeActivity artistsActivityObject = (HomeActivity) artistsAdapterItem.context;

                ArrayList artistsTitle;
                ArrayList tasktitles = task. children;
                String taskstitle = task. title;
                // An entry without children opens an article list; one with children opens a sub
                // menu.
                if (tasktitles == null) {

                    artistsActivityObject.currentFragment = ArticlesFragment.newInstance(taskstitle,task. section,task. filter);

                } else {

                  artistsActivityObject.currentFragment = new SubMenuFragment();

                    Bundle bundle = new Bundle();
                    artistsTitle = artistsActivityObject. titleStack;

                    // titleStack grows by one on every sub menu open. The bundle reads the last
                    // entry, which is the children just added.
                    artistsTitle.add(
                        task.children);

                    bundle. putParcelableArrayList("argTitles", (ArrayList) artistsTitle.get(artistsTitle.size()-1));
                    artistsActivityObject. currentFragment. setArguments(bundle);


                    TitleHelper.handle(taskstitle);
                    ToolbarWrapper toolbarWrapper = (ToolbarWrapper) artistsActivityObject.getAppBar().decor;
                    toolbarWrapper.titleSet = true;
                    toolbarWrapper.title = taskstitle;
                    // The title reaches the Toolbar only when bit 8 of the display options is set;
                    // otherwise it is only stored on the wrapper.
                    if ((toolbarWrapper.displayOptions & 8) != 0) {
                        Toolbar toolbar = toolbarWrapper.toolbar;
                        toolbar.setTitle(taskstitle);
                        if (toolbarWrapper.titleSet) {
                            ViewHelper.setAccessibilityTitle(toolbar.getRootView(), taskstitle);
                        }
                    }



                }

                ScreenManager supportFragmentManager = artistsActivityObject. controller.getScreenManager();
              ScreenTransaction beginTransaction = new ScreenTransaction(supportFragmentManager);

                // The fragment is added, not replaced, under the tag "findThisFragment".
                beginTransaction. add(artistsActivityObject. currentFragment, "findThisFragment");
                beginTransaction. commit(false );
        }
    }

}
