/*
 * Robolectric tests for the coins tab, the info screen and the menu actions on a Home activity
 * that is set up fresh for every test. Taps go through the bottom navigation and the options menu,
 * then the tests check texts and colors, the toast, and the intents the activity starts, including
 * the store link's fallback to the web and the share chooser.
 */
package in.dalvidex.articles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.dalvidex.sivapuranam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coins screen, info and share, from Home's bottom nav and menu. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    /**
     * Built as a field, so every test method gets a newly set-up Home.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coinsTabShowsBalanceHintsDisabledWatchAdsAndMenuLinks() {
        // commit writes synchronously, so the balance is in place before the tab reads it.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("prefEarnedCoins", 7).commit();
        home.findViewById(R.id.navigation_coins).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.title_info), home.getSupportActionBar().getTitle());
        assertEquals("7", text(home, R.id.tv_earned_coins));
        assertEquals(home.getString(R.string.tab_home) + " version 1.2-6", text(home, R.id.tv_version));
        assertTrue(text(home, R.id.tv_earn_coin_notes).startsWith("Hints"));
        TextView watchAds = home.findViewById(R.id.tv_watch_ads);
        // Watch Ads is shown in the disabled color. Tapping it only shows a short toast and leaves
        // the balance of 7 unchanged.
        assertEquals(ContextCompat.getColor(home, R.color.disabled_color), watchAds.getCurrentTextColor());
        watchAds.performClick();
        assertEquals(home.getString(R.string.watch_ads_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(home).getInt("prefEarnedCoins", 0));

        // The menu items line up by index with the expected data prefixes of the intents they
        // start.
        String[] links = {"https://youtube.com/", "market://details?id=in.dalvidex.sivapuranam",
                "https://play.google.com/store/apps/developer"};
        int[] items = {R.id.menu_youtube, R.id.menu_rate, R.id.menu_more};
        for (int i = 0; i < 3; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith(links[i]));
        }
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        home.findViewById(R.id.navigation_coins).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=in.dalvidex.sivapuranam"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves fails. Only the web
        // intent is registered, so the store intent cannot start and rate must fall back to the
        // web page.
        shadowOf(getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.menu_rate);
        // filterEquals compares action, data, type, class and categories, not extras.
        assertTrue(web.filterEquals(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void infoItemOpensInfoActivity() {
        // The info item opens a separate InfoActivity. It is built from the started intent and
        // shows the app name with the version.
        home.findViewById(R.id.navigation_info).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        assertEquals(home.getString(R.string.app_name) + " version 1.2-6", text(info, R.id.tv_version));
        assertTrue(text(info, R.id.tv_earn_coin_notes).startsWith("Hints"));
    }

    @Test
    public void shareStartsChooserWithShareText() {
        // Share starts a chooser that wraps a SEND intent whose text begins with the tab name and
        // a link.
        shadowOf(home).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Read " + home.getString(R.string.tab_home) + " on your phone: https://"));
    }
}
