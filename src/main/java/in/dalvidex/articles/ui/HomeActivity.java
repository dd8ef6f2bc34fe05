/*
 * Hosts the main screen: one fragment slot under a bottom navigation bar, with a banner ad
 * reloaded on each resume. What the slot shows is decided by updateFragment() from two pieces of
 * state: articlesMode and titleStack, a stack of section lists whose last element is the current
 * level. At start the stack holds App.sections when there are any, and the titles are listed; with
 * no sections the screen opens in articles mode. Back first leaves articles mode or pops a titles
 * level, and exits only at the root. The tabs switch to articles or coins, or open InfoActivity.
 */
package in.dalvidex.articles.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.dalvidex.articles.App;
import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.articles.ui.coins.CoinsFragment;

import java.util.ArrayList;

import model.Section;

import titles.TitlesFragment;

import util.DebugLog;

public class HomeActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    public boolean articlesMode = false;
    /**
     * Each element is one level of sections, and the last element is the one shown. Levels are
     * popped only by onBackPressed while titles are shown.
     */
    public final ArrayList<ArrayList<Section>> titleStack = new ArrayList<>();
    /**
     * Only read in articles mode with a non-empty stack. It must then be a valid index into the
     * top level, or get() throws IndexOutOfBoundsException.
     */
    public int selectedIndex;

    public BottomNavigationView bottomNav;

    public AdView adView;

    public Fragment currentFragment;

    @Override
    public final void onBackPressed() {
        // These are the two root states. With no stack, the articles list is the root. With one
        // level, that level's titles are the root. For example, stack size 1 with titles showing
        // exits, while size 1 with articles showing falls through and returns to the titles.
        if ((titleStack.size() == 0 && currentFragment instanceof ArticlesFragment) ||
                (titleStack.size() == 1 && currentFragment instanceof TitlesFragment)) {
            super.onBackPressed();

        } else {
            DebugLog.log(titleStack.size(), articlesMode,
                    currentFragment instanceof ArticlesFragment,
                    currentFragment instanceof TitlesFragment);

            if (articlesMode) {
                // Leaving articles mode keeps the stack, so updateFragment shows the titles of the
                // same level again.
                articlesMode = false;

            } else {
                if (currentFragment instanceof ArticlesFragment || currentFragment instanceof TitlesFragment) {
                    // Only a titles screen pops a level. The size check stops remove() from being
                    // called on an empty list.
                    if (currentFragment instanceof TitlesFragment && titleStack.size() > 0) {
                        titleStack.remove(titleStack.size() - 1);
                    }
                }
            }

            // The content reverts to the articles tab even when coins was showing. That tab is
            // checked to match, with nothing popped in that case.
            bottomNav.getMenu().getItem(0).setChecked(true);
            updateFragment();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (App.sections.size() > 0) {
            // The list is pushed by reference as the first level, so titles are shown at start.
            titleStack.add(App.sections);
            articlesMode = false;

        } else {
            articlesMode = true;
        }
        updateFragment();

        // Inflated with no parent so the required children can be checked before the view becomes
        // the content view.
        View view = getLayoutInflater().inflate(in.dalvidex.sivapuranam.R.layout.activity_home, null, false);

        // the layout must contain all required child views
        int missingId = in.dalvidex.sivapuranam.R.id.adView;
        if (AppUtils.findChildView(view, in.dalvidex.sivapuranam.R.id.adView) != null) {
            if (AppUtils.findChildView(view, in.dalvidex.sivapuranam.R.id.nav_host_fragment_activity_home) != null) {
                if (AppUtils.findChildView(view, in.dalvidex.sivapuranam.R.id.nav_view) != null) {
                    setContentView((RelativeLayout) view);

                    App.applyTypeface(findViewById(android.R.id.content));

                    bottomNav = findViewById(in.dalvidex.sivapuranam.R.id.nav_view);
                    // The last tab is retitled and given a new icon, whatever the menu resource
                    // defines for it.
                    MenuItem settings = bottomNav.getMenu().getItem(bottomNav.getMenu().size() - 1);
                    settings.setTitle(in.dalvidex.sivapuranam.R.string.title_info);
                    settings.setIcon(in.dalvidex.sivapuranam.R.drawable.ic_info);

                    bottomNav.setOnItemSelectedListener(item -> {
                        if (item.getItemId() == in.dalvidex.sivapuranam.R.id.navigation_articles) {
                            // Rebuilds the slot from the current mode and stack, so returning from
                            // coins restores the screen that was showing before.
                            updateFragment();

                            bottomNav.setVisibility(View.VISIBLE);
                            return true;

                        } else if (item.getItemId() == in.dalvidex.sivapuranam.R.id.navigation_coins) {
                            // Replaces the slot without touching articlesMode or titleStack.
                            currentFragment = new CoinsFragment();
                            getSupportFragmentManager().beginTransaction()
                                    .replace(in.dalvidex.sivapuranam.R.id.nav_host_fragment_activity_home, currentFragment, null).commit();
                            return true;

                        } else if (item.getItemId() == in.dalvidex.sivapuranam.R.id.navigation_info) {
                            Intent intent = new Intent(HomeActivity.this, InfoActivity.class);
                            // The info tab falls through to return false, so it is not left
                            // selected while InfoActivity opens on top.
                            startActivity(intent);
                        }

                        return false;
                    });

                    adView = findViewById(in.dalvidex.sivapuranam.R.id.adView);
                    return;
                }
                missingId = in.dalvidex.sivapuranam.R.id.nav_view;
            } else {
                missingId = in.dalvidex.sivapuranam.R.id.nav_host_fragment_activity_home;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The message carries the full resource name of the missing view, for example one ending
        // in ":id/nav_view".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(in.dalvidex.sivapuranam.R.menu.menu_home, menu);
        return true;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            HomeActivity.this.onBackPressed();
            return true;

        } else if (item.getItemId() == in.dalvidex.sivapuranam.R.id.menu_share) {
            try {
                final String appLink = "https://play.google.com/store/apps/details?id=com.example.reader";
                final String shareMsg = getString(in.dalvidex.sivapuranam.R.string.share_app_formatter,
                        getString(in.dalvidex.sivapuranam.R.string.tab_home), appLink);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                sendIntent.setType("text/plain");
                // A chooser lets the user pick the app that receives the plain-text message.
                startActivity(Intent.createChooser(sendIntent, "Send To:"));

            } catch (ActivityNotFoundException ignored) {
            }

            // Returns true even when no app could take the share and the exception was ignored.
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The first item of menu_home is hidden every time the menu is prepared.
        menu.getItem(0).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();

        adView = findViewById(in.dalvidex.sivapuranam.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new banner request is made on every resume.
        adView.loadAd(adRequest);
    }

    public final void updateFragment() {
        DebugLog.log(articlesMode, titleStack.size());

        // Four cases. Titles mode with an empty stack shows all articles. Titles mode otherwise
        // lists the top level. Articles mode with a non-empty stack shows the range of the
        // selected section. Articles mode with an empty stack shows all articles.
        if (!articlesMode) {
            if (titleStack.size() == 0) {
                DebugLog.log();
                currentFragment = new ArticlesFragment();
                setTitleFromRes(in.dalvidex.sivapuranam.R.string.app_name);

            } else {
                currentFragment = new TitlesFragment();
                Bundle bundle = new Bundle();
                ArrayList<Section> items = titleStack.get(titleStack.size() - 1);
                // The fragment receives the top level through the "argTitles" argument.
                bundle.putParcelableArrayList("argTitles", items);
                currentFragment.setArguments(bundle);
                setTitleFromRes(in.dalvidex.sivapuranam.R.string.app_name);
            }

        } else {
            DebugLog.log(titleStack.size());

            if (titleStack.size() > 0) {
                int index = titleStack.size() - 1;
                ArrayList<Section> items = titleStack.get(index);
                Section item = items.get(selectedIndex);
                // The selected section's title, start and end give the range of articles shown.
                // Its title also replaces the app name in the action bar.
                currentFragment = ArticlesFragment.newInstance(item.title, item.start, item.end);
                DebugLog.log(item.title);

                setTitleFromString(item.title);

            } else {
                currentFragment = new ArticlesFragment();
                setTitleFromRes(in.dalvidex.sivapuranam.R.string.app_name);
            }
        }

        // replace() swaps out any fragment in the slot, so it holds only one at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(in.dalvidex.sivapuranam.R.id.nav_host_fragment_activity_home, currentFragment, null).commit();
    }

    private void setTitleFromString(final String title) {
        getSupportActionBar().setTitle(title);
    }

    public final void setTitleFromRes(final int title) {
        setTitleFromString(getString(title));
    }

}
