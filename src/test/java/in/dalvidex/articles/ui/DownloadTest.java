/*
 * These Robolectric tests cover the download action of the articles list. openArticles stores a
 * coin count in the default shared preferences, starts HomeActivity, clicks the first title and
 * waits for the ArticlesFragment list to fill. A download costs 10 coins. It then takes articles
 * from a JSON cache file, or, when the cache is empty, from a local HttpServer whose address serve
 * writes into CoreApp's databaseUrl. Entries not stored stay in the cache file. tearDown stops the
 * server and resets the database through DetailMenuTest.dropDatabase.
 */
package in.dalvidex.articles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static in.dalvidex.articles.ui.DetailMenuTest.waitFor;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import core.CoreApp;
import db.DbException;

import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.sivapuranam.R;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The articles menu's download: coins gate, cache, database fetch. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HomeActivity home;
    private ArticlesFragment list;
    /**
     * Set only by tests that call serve. tearDown stops it only when it is non-null.
     */
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // A delay of 0 stops the server at once, so the next test can bind freely.
        if (server != null) server.stop(0);
        DetailMenuTest.dropDatabase();
    }

    private void openArticles(int coins) throws Exception {
        // commit writes synchronously, so the activity started next already reads the given coin
        // count.
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putInt("prefEarnedCoins", coins).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first fragment's view is the RecyclerView of titles. The test waits for the view
        // first, then for at least one row.
        waitFor(() -> home.currentFragment.getView() != null);
        RecyclerView titles = (RecyclerView) home.currentFragment.getView();
        waitFor(() -> titles.getChildCount() > 0);
        // Clicking the first title replaces currentFragment with the ArticlesFragment under test.
        titles.getChildAt(0).performClick();
        list = (ArticlesFragment) home.currentFragment;
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() > 0);
    }

    private int coins() {
        // Gives -1 if the key was never written, which no test here expects.
        return PreferenceManager.getDefaultSharedPreferences(home).getInt("prefEarnedCoins", -1);
    }

    /**
     * Builds JSON with single quotes to keep the Java literals short. Callers turn the quotes into
     * double quotes before writing or serving. For example, article(3, "x") yields
     * {'atlId':3,'ttl':'x',...}.
     */
    private static String article(int atlId, String title) {
        return "{'atlId':" + atlId + ",'ttl':'" + title + "','ath':'','cnt':'c','img':'','yt':''}";
    }

    private String cachedIds() throws Exception {
        // Parses the cache file as an ArticleEntity array and returns its ids in file order, for
        // example "[106, 107]".
        ArticleEntity[] cached = new Gson().fromJson(Files.readString(Path.of(AppUtils.getCacheFilePath(home))), ArticleEntity[].class);
        return Arrays.toString(Arrays.stream(cached).mapToLong(ArticleEntity::getAtlId).toArray());
    }

    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same status and body, with quotes turned into double quotes.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.replace('\'', '"').getBytes());
            exchange.close();
        });
        server.start();
        // The app's databaseUrl is set to the server root only, without a path.
        CoreApp.getInstance().options.databaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void underTenCoinsDialogCancelsOrGoesToCoinsTabAndSpendsNothing() throws Exception {
        // 9 coins is one short of the 10 that a download costs.
        openArticles(9);
        shadowOf(home).clickMenuItem(R.id.menu_download);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is formatted with the price of 10.
        assertEquals(home.getString(R.string.message_no_coins, 10),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button just closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        shadowOf(home).clickMenuItem(R.id.menu_download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.findViewById(R.id.tv_earned_coins));
        // Neither choice spends coins, so the count stays 9.
        assertEquals(9, coins());
    }

    @Test
    public void cacheGivesFiveNewArticlesAndKeepsTheRest() throws Exception {
        // The cache holds article 1 plus 101 to 107, which is eight entries.
        StringBuilder cached = new StringBuilder("[" + article(1, "stored"));
        for (int id = 101; id <= 107; id++) cached.append(',').append(article(id, "new " + id));
        Files.writeString(Path.of(AppUtils.getCacheFilePath(getApplication())), (cached + "]").replace('\'', '"'));
        // 12 coins minus the 10 spent leaves the 2 checked below.
        openArticles(12);
        shadowOf(home).clickMenuItem(R.id.menu_download);
        // The cache path needs no network, so one idle of the main looper finishes the download.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, coins());
        // Of the eight cached entries, 101 to 105 are stored. 106 and 107 stay in the cache, and
        // article 1 is dropped from it without being one of the five.
        for (int id = 101; id <= 105; id++) assertEquals("new " + id, list.viewModel.getArticle(id).getTtl());
        assertNull(list.viewModel.getArticle(106));
        assertEquals("[106, 107]", cachedIds());
        // The progress dialog is closed once the cached articles are stored.
        assertFalse(list.progressDialog.isShowing());
    }

    @Test
    public void emptyCacheFetchesOrderedByAtlIdStoresFiveNewOrChangedAndCachesTheRest() throws Exception {
        // An empty JSON array counts as no cache, so the download fetches from the server.
        Files.writeString(Path.of(AppUtils.getCacheFilePath(getApplication())), "[]");
        // The body is a JSON object whose values are articles under arbitrary keys. 206 comes
        // first, so the test shows that the fetch orders by atlId and not by key order.
        StringBuilder body = new StringBuilder("{\"a\":" + article(206, "new 206"));
        for (int id = 201; id <= 205; id++) body.append(",\"k").append(id).append("\":").append(article(id, "new " + id));
        // Ordered by atlId the entries are 2, 201 to 206. Article 2 and 201 to 205 are stored, and
        // the last one, 206, goes to the cache.
        serve(200, body + ",\"z\":" + article(2, "changed") + "}");
        openArticles(10);
        shadowOf(home).clickMenuItem(R.id.menu_download);
        // The 10 coins are spent as soon as the download is chosen, before the fetch completes.
        assertEquals(0, coins());
        // The fetch runs in the background, so the test waits until article 201 is stored.
        waitFor(() -> list.viewModel.getArticle(201) != null);

        assertEquals("changed", list.viewModel.getArticle(2).getTtl());
        for (int id = 201; id <= 205; id++) assertEquals("new " + id, list.viewModel.getArticle(id).getTtl());
        assertNull(list.viewModel.getArticle(206));
        assertEquals("[206]", cachedIds());
    }

    @Test
    public void databaseUrlWithPathIsRefusedAndFailedFetchWithoutCacheClosesDialog() throws Exception {
        // Every request gets status 500 with an empty body.
        serve(500, "");
        openArticles(20);
        String root = CoreApp.getInstance().options.databaseUrl;
        // A databaseUrl with a path is rejected with DbException before any fetch.
        CoreApp.getInstance().options.databaseUrl = root + "/articles";
        assertThrows(DbException.class, list::loadArticlesFromDatabase);

        CoreApp.getInstance().options.databaseUrl = root;
        // With the root restored, the fetch fails with 500 and there is no cache. The dialog is
        // shown and then closed.
        shadowOf(home).clickMenuItem(R.id.menu_download);
        assertTrue(list.progressDialog.isShowing());
        waitFor(() -> !list.progressDialog.isShowing());

        // An empty file is treated like a missing cache, so the second download fetches again.
        Files.writeString(Path.of(AppUtils.getCacheFilePath(home)), "");
        shadowOf(home).clickMenuItem(R.id.menu_download);
        // Both downloads cost 10 coins (20 to 10 to 0), even though the first fetch failed.
        assertEquals("an empty cache file fetches again", 0, coins());
        waitFor(() -> !list.progressDialog.isShowing());
    }
}
