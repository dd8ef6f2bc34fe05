package in.dalvidex.articles.ui.coins;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.dalvidex.sivapuranam.R;

/**
 * Click handler picked by kind; kind 4 is the coins screen's watch-ads text, shown disabled, so
 * its click says that watching ads is not available.
 */
public final class CoinsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public CoinsClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Other kinds do nothing; for kind 4, owner must be a Fragment that is attached, or
        // requireContext throws.
        if (kind == 4) {
            Toast.makeText(((Fragment) owner).requireContext(), R.string.watch_ads_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
