package app.articles.ui;

import androidx.lifecycle.Observer;

import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.sivapuranam.R;

import java.util.List;

import model.Section;

/**
 * Shows either the whole list or only the page slice kept in the fragment's page range.
 */
public final class ArticlesObserver implements Observer {
    public final ArticlesFragment fragment;

    public ArticlesObserver(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        ArticlesFragment fragment = this.fragment;
        Section range = fragment.currentSection;
        if (range != null && list != null) {
            List page;
            // The range is inclusive of end and cut at the list's size, so a short last page shows
            // the items it has; a range that starts past the list shows nothing.
            if (range.start < list.size()) {
                Section current = fragment.currentSection;
                page = list.subList(current.start, Math.min(current.end + 1, list.size()));
            } else {
                page = null;
            }
            fragment.showArticles(fragment.getActivity().getString(R.string.no_articles), page);
        } else {
            fragment.showArticles(fragment.getActivity().getString(R.string.no_articles), list);
        }
    }
}
