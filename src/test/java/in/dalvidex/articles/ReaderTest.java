/*
 * Robolectric UI tests for the reader: how typefaces are picked by view tag, the splash delay,
 * moving between sections, titles and article lists on Home, the first-launch import with
 * per-section slices, and read counting with the detail screen. Data loads asynchronously, so
 * tests poll with waitFor from DetailMenuTest before they assert, and advance the main looper
 * after taps. The database is dropped after every test, so each test starts from a first launch.
 */
package in.dalvidex.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static in.dalvidex.articles.ui.DetailMenuTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.ui.DetailActivity;
import in.dalvidex.articles.ui.DetailMenuTest;
import in.dalvidex.articles.ui.HomeActivity;
import in.dalvidex.articles.ui.SplashActivity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.sivapuranam.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import titles.TitlesFragment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Dropping the database keeps imported data and read counts from leaking into the next test.
     */
    @After
    public void tearDown() throws Exception {
        DetailMenuTest.dropDatabase();
    }

    /**
     * Waits until the row is bound before clicking it, then advances the main looper by 50 ms so
     * the click's fragment change is processed.
     */
    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * ArticlesFragment keeps its list in a field. The other fragments are cast on the assumption
     * that their root view is the RecyclerView itself.
     */
    private static RecyclerView shownList(HomeActivity home) {
        return home.currentFragment instanceof ArticlesFragment
                ? ((ArticlesFragment) home.currentFragment).recyclerView
                : (RecyclerView) home.currentFragment.getView();
    }

    @Test
    public void typefacesByTagAndSplashOpensHomeAfterDelay() {
        LinearLayout group = new LinearLayout(RuntimeEnvironment.getApplication());
        // The null tag checks the fallback to the default typeface.
        String[] tags = {"special", "heading", "bold", null};
        for (String tag : tags) {
            TextView view = new TextView(group.getContext());
            view.setTag(tag);
            group.addView(view);
        }
        App.applyTypeface(group);
        assertSame(App.specialTypeface, ((TextView) group.getChildAt(0)).getTypeface());
        assertSame(App.headingTypeface, ((TextView) group.getChildAt(1)).getTypeface());
        assertSame(App.boldTypeface, ((TextView) group.getChildAt(2)).getTypeface());
        assertSame(App.defaultTypeface, ((TextView) group.getChildAt(3)).getTypeface());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        assertEquals("1.2-6", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        // The splash must not start Home by 1490 ms, but must have started it and be finishing by
        // 1510 ms, so the delay falls in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1490));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Pressing back before the delay ends means Home is never started, not even after 2000 ms.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void sectionsOpenSubSectionsAndBackReturns() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.currentFragment.getView() != null);
        assertEquals(App.sections.size(), shownList(home).getAdapter().getItemCount());

        // Row 2 holds sub-sections: it opens TitlesFragment, pushes a second title, and shows that
        // section's title and children.
        tapRow(shownList(home), 2);
        assertTrue(home.currentFragment instanceof TitlesFragment);
        assertEquals(2, home.titleStack.size());
        assertEquals(App.sections.get(2).title, home.getSupportActionBar().getTitle());
        waitFor(() -> home.currentFragment.getView() != null);
        assertEquals(App.sections.get(2).children.size(), shownList(home).getAdapter().getItemCount());

        // Back pops the title stack down to one entry and shows the section list again.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, home.titleStack.size());
        waitFor(() -> home.currentFragment.getView() != null);
        assertEquals(App.sections.size(), shownList(home).getAdapter().getItemCount());

        // Row 3 goes straight to an article list and records its index.
        tapRow(shownList(home), 3);
        assertTrue(home.currentFragment instanceof ArticlesFragment);
        assertTrue(home.articlesMode);
        assertEquals(3, home.selectedIndex);
        assertEquals(App.sections.get(3).title, home.getSupportActionBar().getTitle());
    }

    @Test
    public void firstLaunchImportsAssetAndListShowsSectionSlice() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.currentFragment.getView() != null);
        tapRow(shownList(home), 1);
        ArticlesFragment fragment = (ArticlesFragment) home.currentFragment;
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        // Section 1 shows 24 articles, the first with id 3. The first launch also clears
        // prefFirstLaunch and stores version 4.
        assertEquals(24, fragment.adapter.getItemCount());
        assertEquals(3, fragment.adapter.items.get(0).getAtlId());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals(false, prefs.getBoolean("prefFirstLaunch", true));
        assertEquals(4, prefs.getInt("prefCurrentVersion", 0));

        home.onBackPressed();
        waitFor(() -> home.currentFragment.getView() != null);
        // Section 3 has no articles, so the empty view shows the no_articles text and the adapter
        // stays empty.
        tapRow(shownList(home), 3);
        ArticlesFragment empty = (ArticlesFragment) home.currentFragment;
        waitFor(() -> empty.emptyView != null && empty.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.no_articles), empty.emptyView.getText().toString());
        assertEquals(0, empty.adapter.getItemCount());

        home.onBackPressed();
        waitFor(() -> home.currentFragment.getView() != null);
        // Section 2, then its first sub-section. That sub-section's range, 27..41, runs past the
        // 30 imported articles, so only ids 28 to 30 are shown: 3 items.
        tapRow(shownList(home), 2);
        waitFor(() -> home.currentFragment.getView() != null);
        tapRow(shownList(home), 0);
        ArticlesFragment shortPage = (ArticlesFragment) home.currentFragment;
        waitFor(() -> shortPage.adapter != null && shortPage.adapter.getItemCount() > 0);
        assertEquals("range 27..41 of 30 articles", 3, shortPage.adapter.getItemCount());
        assertEquals(28, shortPage.adapter.items.get(0).getAtlId());
    }

    @Test
    public void tapStoresReadCountAndDetailShowsArticle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.currentFragment.getView() != null);
        tapRow(shownList(home), 1);
        ArticlesFragment fragment = (ArticlesFragment) home.currentFragment;
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        ArticleEntity first = fragment.adapter.items.get(0);
        // Tapping an article raises its stored read count to 1 and starts the detail screen with
        // the article id as an extra.
        tapRow(fragment.recyclerView, 0);
        assertEquals(1, fragment.viewModel.getArticle(first.getAtlId()).getReadCount());

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(first.getAtlId(), opened.getLongExtra("extraArticle", 0));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        waitFor(() -> detail.article != null);
        assertEquals(first.getTtl(), detail.titleView.getText().toString());
        assertEquals(first.getAth(), detail.authorView.getText().toString());
        assertTrue(detail.contentView.getText().toString().contains("sample text number 3"));
        assertEquals(View.GONE, detail.featureImageView.getVisibility());
        // Converting the text size from pixels back to sp with scaledDensity gives 18 + 5 = 23,
        // within 0.01.
        assertEquals(18 + 5, detail.titleView.getTextSize() / detail.getResources().getDisplayMetrics().scaledDensity, 0.01);

        // Article 4 has a feature image, so the image view is visible and shows something other
        // than the splash logo.
        DetailActivity withImage = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("extraArticle", 4L)).setup().get();
        waitFor(() -> withImage.article != null);
        assertEquals(View.VISIBLE, withImage.featureImageView.getVisibility());
        assertNotEquals(R.drawable.splash_logo, shadowOf(withImage.featureImageView.getDrawable()).getCreatedFromResId());

        // Without an article id, the detail screen finishes during create.
        DetailActivity noId = Robolectric.buildActivity(DetailActivity.class).create().get();
        assertTrue(noId.isFinishing());
    }
}
