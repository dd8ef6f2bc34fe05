/*
 * Builds the info screen, which shows the user's coin balance, the app version, hint notes and a
 * watch-ads entry. onCreateView inflates the layout, checks that six required views exist, binds
 * the fields, and tints the watch-ads text and its icons with the disabled color. onViewCreated
 * then fills those fields, reading the balance from the same "prefEarnedCoins" preference that the
 * articles screen spends. onCreate turns on the options menu, onPrepareOptionsMenu hides download
 * and shows three link items, and onOptionsItemSelected opens each link with an ACTION_VIEW intent
 * that has a fallback for when no app can handle it.
 */
package in.dalvidex.articles.ui.coins;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import task.BaseTask;

import in.dalvidex.articles.App;
import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.ui.HomeActivity;
import in.dalvidex.sivapuranam.R;

import base.BaseFragment;

public class CoinsFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The view fields are null until onCreateView binds them, and onViewCreated dereferences all
     * of them.
     */
    public RelativeLayout topSection;
    public TextView watchAdsText;
    public TextView versionText;
    public TextView notesText;
    public TextView earnedCoinsText;

    @Override
    public final void onStart() {
        super.onStart();
        // onActivityCreated sets the same flag, so it is set by whichever callback runs first.
        isViewInitiated = true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_youtube) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/ExampleChannel?sub_confirmation=1"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(getContext(), BaseTask.class));
            }
            return true;
        }
        if (item.getItemId() == R.id.menu_rate) {
            // The market scheme needs a store app to handle it; if none is found, the catch opens
            // the same package's page over https.
            Uri marketUri = Uri.parse("market://details?id=" + "in.dalvidex.sivapuranam");
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            // These flags open the store as its own document task that is not kept in the history,
            // so going back returns to this app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "in.dalvidex.sivapuranam")));
            }
            return true;
        }
        if (item.getItemId() == R.id.menu_more) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Each item is looked up and null-checked separately because the inflated menu may not
        // contain all of them.
        MenuItem item = menu.findItem(R.id.menu_download);
        if (item != null) item.setVisible(false);
        item = menu.findItem(R.id.menu_youtube);
        if (item != null) item.setVisible(true);
        item = menu.findItem(R.id.menu_rate);
        if (item != null) item.setVisible(true);
        item = menu.findItem(R.id.menu_more);
        if (item != null) item.setVisible(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        topSection.setVisibility(View.GONE);
        ((HomeActivity) requireActivity()).setTitleFromRes(R.string.title_info);
        notesText.setText(Html.fromHtml(getContext().getString(R.string.specific_app_hints)));
        // The version label is hidden only if the version string is empty; otherwise it is
        // formatted together with the tab_home string.
        if (TextUtils.isEmpty("1.2-6")) {
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setText(requireContext().getString(R.string.app_name_version_formatter,
                    requireContext().getString(R.string.tab_home), "1.2-6"));
        }
        // A missing preference shows as 0. The value is read once, when the view is created.
        int earnedCoins = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("prefEarnedCoins", 0);
        earnedCoinsText.setText(Integer.toString(earnedCoins));
        watchAdsText.setOnClickListener(new CoinsClickListener(4, this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coins, container, false);
        // Every required view must be present, otherwise report the first missing one
        int missingId = R.id.ll_bottom;
        if (AppUtils.findChildView(view, R.id.ll_bottom) != null) {
            missingId = R.id.rl_top_section;
            if (AppUtils.findChildView(view, R.id.rl_top_section) != null) {
                missingId = R.id.tv_earn_coin_notes;
                if (AppUtils.findChildView(view, R.id.tv_earn_coin_notes) != null) {
                    missingId = R.id.tv_earned_coins;
                    if (AppUtils.findChildView(view, R.id.tv_earned_coins) != null) {
                        missingId = R.id.tv_version;
                        if (AppUtils.findChildView(view, R.id.tv_version) != null) {
                            missingId = R.id.tv_watch_ads;
                            if (AppUtils.findChildView(view, R.id.tv_watch_ads) != null) {
                                // The cast assumes the root of fragment_coins is a RelativeLayout;
                                // any other root type throws ClassCastException here.
                                View rootView = (RelativeLayout) view;
                                topSection = (RelativeLayout) rootView.findViewById(R.id.rl_top_section);
                                watchAdsText = (TextView) rootView.findViewById(R.id.tv_watch_ads);
                                App.applyTypeface(rootView);
                                versionText = (TextView) rootView.findViewById(R.id.tv_version);
                                notesText = (TextView) rootView.findViewById(R.id.tv_earn_coin_notes);
                                earnedCoinsText = (TextView) rootView.findViewById(R.id.tv_earned_coins);
                                // getCompoundDrawables returns four slots (left, top, right,
                                // bottom) with null for unset ones. SRC_IN recolors each set
                                // drawable to the disabled color while keeping its shape.
                                for (Drawable drawable : watchAdsText.getCompoundDrawables()) {
                                    if (drawable != null) {
                                        drawable.setColorFilter(new PorterDuffColorFilter(
                                                ContextCompat.getColor(getContext(), R.color.disabled_color), PorterDuff.Mode.SRC_IN));
                                    }
                                }
                                watchAdsText.setTextColor(ContextCompat.getColor(getContext(), R.color.disabled_color));
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the missing ID for the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
