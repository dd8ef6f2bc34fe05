/*
 * These Robolectric tests drive DetailActivity's options menu and the ad fields of HomeActivity
 * and DetailActivity, and check the results through the view model, the stored font size and the
 * menu icons. openDetail inserts article 7 through a fresh ArticlesViewModel, starts
 * DetailActivity with that id, waits for the load and then builds the options menu by hand. The
 * static helpers dropDatabase and waitFor are also used by DownloadTest. tearDown clears the
 * process-wide database and factory singletons, so each test starts from an empty database bound
 * to its own Application.
 */
package in.dalvidex.articles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import com.google.android.material.slider.Slider;

import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.sivapuranam.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import viewmodel.ArticlesViewModel;

/** Favourite and font size from the detail menu, and the ads of Home and Detail. */
@RunWith(RobolectricTestRunner.class)
public class DetailMenuTest {
    /**
     * The view model that openDetail uses to insert article 7. Tests read the favourite flag back
     * through it after each toggle.
     */
    private ArticlesViewModel store;
    /**
     * Filled by openDetail through onCreateOptionsMenu. Tests look items up here so their icons
     * can be checked after a selection.
     */
    private Menu menu;

    @After
    public void tearDown() throws Exception {
        // Runs after every test. Without it, the next test's activity would reuse a database and a
        // factory tied to the previous test's Application.
        dropDatabase();
    }

    /** Database and view-model factory (it keeps the first Application's data dir) are process-wide. */
    public static void dropDatabase() throws Exception {
        // getField finds only public fields, so this relies on ArticlesDb exposing a public static
        // field named instance.
        Field db = Class.forName("in.dalvidex.articles.database.ArticlesDb").getField("instance");
        db.setAccessible(true);
        // Closes the open Room database before dropping the reference, so its connection does not
        // outlive the test.
        if (db.get(null) != null) ((RoomDatabase) db.get(null)).close();
        db.set(null, null);
        // sInstance is private, hence getDeclaredField. Setting it to null makes the next factory
        // lookup build a new one for the current Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * Polls up to 500 times. Each round advances the main looper by 10 ms and also sleeps 10 ms of
     * real time, so both posted main-thread work and background threads can make progress. That
     * gives about 5 seconds of wall time at most.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that never became true fails the test
        // instead of letting it carry on.
        assertTrue(done.getAsBoolean());
    }

    private DetailActivity openDetail() throws Exception {
        // Each call builds a new view model on the Robolectric Application and inserts an article
        // with atlId 7 and an empty image string.
        store = new ArticlesViewModel(RuntimeEnvironment.getApplication());
        ArticleEntity article = new ArticleEntity();
        article.setAtlId(7);
        article.setTtl("t");
        article.setAth("a");
        article.setCnt("c");
        article.setImg("");
        store.insert(article);
        // The id is passed as a long (7L), matching the atlId of the article just inserted.
        Intent intent = new Intent().putExtra("extraArticle", 7L);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The article loads asynchronously, so the test waits until the activity's article field
        // is set before touching the menu.
        waitFor(() -> detail.article != null);
        // The activity's own options menu is not used. Instead, onCreateOptionsMenu fills the
        // empty Menu of a PopupMenu, and that Menu is kept in the menu field.
        detail.onCreateOptionsMenu(menu = new PopupMenu(detail, null).getMenu());
        return detail;
    }

    @Test
    public void favouriteFlipsStoredFlagAndIcon() throws Exception {
        DetailActivity detail = openDetail();
        MenuItem favourite = menu.findItem(R.id.menu_favorite);
        // This activity is only created and never waited on, so its article is still null and
        // selecting favourite must return false.
        DetailActivity loading = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("extraArticle", 7L)).create().get();
        assertFalse("nothing to toggle before the article loads", loading.onOptionsItemSelected(favourite));
        detail.onOptionsItemSelected(favourite);
        // Runs the pending main-looper work so the stored flag and the icon are updated before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.getArticle(7).isFavorite());
        // The Robolectric shadow reports which drawable resource the icon was built from, and that
        // tells the on icon from the off icon.
        assertEquals(R.drawable.ic_favorite_on, shadowOf(favourite.getIcon()).getCreatedFromResId());

        // A second selection flips the flag back to false and restores the off icon.
        detail.onOptionsItemSelected(favourite);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.getArticle(7).isFavorite());
        assertEquals(R.drawable.ic_favorite_off, shadowOf(favourite.getIcon()).getCreatedFromResId());
    }

    @Test
    public void fontSizeSliderPreviewsAndOkStoresAndApplies() throws Exception {
        DetailActivity detail = openDetail();
        detail.onOptionsItemSelected(menu.findItem(R.id.menu_font_size));
        // Selecting the font size item shows a dialog, which is fetched as the most recent one
        // shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Slider slider = dialog.findViewById(R.id.sb_font_size);
        TextView preview = dialog.findViewById(R.id.st_font_size);
        // The slider starts at 18, the value in effect before any font size is stored.
        assertEquals(18, slider.getValue(), 0);
        // Moving the slider updates the preview label and its text size at once, before OK is
        // pressed.
        slider.setValue(24);
        assertEquals(detail.getString(R.string.font_size, 24), preview.getText().toString());
        // Pixel size equals the chosen value only because the test display's scale is 1.
        assertEquals(24, preview.getTextSize(), 0.01);

        // Pressing OK stores the size through AppUtils and applies it to the article views.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, AppUtils.getFontSize(detail));
        assertEquals(24, detail.contentView.getTextSize(), 0.01);
        // The title is shown 5 larger than the content: 24 + 5 = 29.
        assertEquals(29, detail.titleView.getTextSize(), 0.01);
    }

    @Test
    public void bannersRequestOnResumeAndInterstitialShowsOnBackOnceLoaded() throws Exception {
        // Full setup runs onResume, and the banner request is made there.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(home.adView.lastRequest);

        DetailActivity detail = openDetail();
        assertNotNull(detail.adView.lastRequest);
        // The interstitial has already loaded once openDetail returns, so a back press can show
        // it.
        assertTrue(detail.adLoaded);
        detail.onBackPressed();
        assertTrue(detail.interstitialAd.shown);
    }
}
