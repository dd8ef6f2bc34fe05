package in.dalvidex.articles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.dalvidex.articles.ui.coins.CoinsFragment;
import in.dalvidex.sivapuranam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J8 coins screen, J9 info, J10 share, all from Home's bottom nav and menu. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private HomeActivity openCoins() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("prefEarnedCoins", 7).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_coins).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coinsTabShowsBalanceVersionHintsAndDisabledWatchAds() {
        HomeActivity home = openCoins();
        assertTrue(home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_home) instanceof CoinsFragment);
        assertEquals(home.getString(R.string.title_info), home.getSupportActionBar().getTitle());
        assertEquals("7", text(home, R.id.tv_earned_coins));
        assertEquals(home.getString(R.string.tab_home) + " version 1.2-6", text(home, R.id.tv_version));
        assertTrue(text(home, R.id.tv_earn_coin_notes).startsWith("Hints"));
        TextView watchAds = home.findViewById(R.id.tv_watch_ads);
        assertEquals(ContextCompat.getColor(home, R.color.disabled_color), watchAds.getCurrentTextColor());
        watchAds.performClick();
        assertEquals(home.getString(R.string.watch_ads_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(home).getInt("prefEarnedCoins", 0));
    }

    @Test
    public void coinsMenuOpensYoutubeRateAndMoreLinks() {
        HomeActivity home = openCoins();
        String[] links = {"https://youtube.com/", "market://details?id=in.dalvidex.sivapuranam",
                "https://play.google.com/store/apps/developer?id="};
        int[] items = {R.id.menu_youtube, R.id.menu_rate, R.id.menu_more};
        for (int i = 0; i < 3; i++) {
            assertTrue(shadowOf(home).clickMenuItem(items[i]));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertTrue(started.getDataString().startsWith(links[i]));
        }
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        HomeActivity home = openCoins();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=in.dalvidex.sivapuranam"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.menu_rate);
        assertTrue(web.filterEquals(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void infoItemOpensInfoActivity() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(home.getString(R.string.title_info), home.bottomNav.getMenu().getItem(2).getTitle());
        home.findViewById(R.id.navigation_info).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        assertEquals(home.getString(R.string.app_name) + " version 1.2-6", text(info, R.id.tv_version));
        assertTrue(text(info, R.id.tv_earn_coin_notes).startsWith("Hints"));
    }

    @Test
    public void shareStartsChooserWithShareText() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Read " + home.getString(R.string.tab_home) + " on your phone: https://"));
    }
}
