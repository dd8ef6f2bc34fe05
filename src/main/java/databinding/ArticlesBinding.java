/*
 * Wraps the inflated article list layout so callers reach its root view through one object;
 * inflate builds it without attaching it to the parent, leaving the caller to add it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.dalvidex.sivapuranam.R;

/**
 * Binding of the article list layout.
 */
public final class ArticlesBinding {
    public final View root;

    private ArticlesBinding(View root) {
        this.root = root;
    }

    public static ArticlesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ArticlesBinding(inflater.inflate(R.layout.fragment_articles, parent, false));
    }
}
