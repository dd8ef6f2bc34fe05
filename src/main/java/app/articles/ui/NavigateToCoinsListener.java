/*
 * Dialog button handler that closes the dialog, then switches the host activity's bottom
 * navigation to the coins item. The fragment must be attached to a HomeActivity, or the cast
 * throws.
 */
package app.articles.ui;

import android.content.DialogInterface;

import in.dalvidex.articles.ui.HomeActivity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.sivapuranam.R;

public final class NavigateToCoinsListener implements DialogInterface.OnClickListener {
    public final ArticlesFragment fragment;

    public NavigateToCoinsListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((HomeActivity) this.fragment.getActivity()).bottomNav.setSelectedItemId(R.id.navigation_coins);
    }
}
