package in.dalvidex.articles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import core.CoreApp;
import db.DbException;

import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.ui.articles.ArticlesFragment;
import in.dalvidex.articles.ui.coins.CoinsFragment;
import in.dalvidex.sivapuranam.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J7: the articles menu's download, its coins gate, the cache and the database fetch. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HomeActivity home;
    private ArticlesFragment list;
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        DetailMenuTest.dropDatabase();
    }

    /** Home with the given coins written by the test, showing the first section's articles. */
    private void openArticles(int coins) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putInt("prefEarnedCoins", coins).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DetailMenuTest.waitFor(() -> home.currentFragment.getView() != null);
        RecyclerView titles = (RecyclerView) home.currentFragment.getView();
        DetailMenuTest.waitFor(() -> titles.findViewHolderForAdapterPosition(0) != null);
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        list = (ArticlesFragment) home.currentFragment;
        DetailMenuTest.waitFor(() -> list.adapter != null && list.adapter.getItemCount() > 0);
    }

    private int coins() {
        return PreferenceManager.getDefaultSharedPreferences(home).getInt("prefEarnedCoins", -1);
    }

    private static String article(int atlId, String title) {
        return "{\"atlId\":" + atlId + ",\"ttl\":\"" + title + "\",\"ath\":\"\",\"cnt\":\"c\",\"img\":\"\",\"yt\":\"\"}";
    }

    private String cachedIds() throws Exception {
        ArticleEntity[] cached = new Gson().fromJson(new String(Files.readAllBytes(new File(c_2.r(home)).toPath()),
                StandardCharsets.UTF_8), ArticleEntity[].class);
        return Arrays.toString(Arrays.stream(cached).mapToLong(ArticleEntity::getAtlId).toArray());
    }

    /** Serves the body with the status from a local server and points the database URL at it. */
    private void serve(int status, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        CoreApp.getInstance().options.databaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void underTenCoinsDialogCancelsOrGoesToCoinsTabAndSpendsNothing() throws Exception {
        openArticles(9);
        shadowOf(home).clickMenuItem(R.id.menu_download);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.message_no_coins, 10),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        shadowOf(home).clickMenuItem(R.id.menu_download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_home) instanceof CoinsFragment);
        assertEquals(R.id.navigation_coins, home.bottomNav.getSelectedItemId());
        assertEquals(9, coins());
        assertFalse(new File(c_2.r(home)).exists());
    }

    @Test
    public void cacheGivesFiveNewArticlesAndKeepsTheRest() throws Exception {
        StringBuilder cached = new StringBuilder("[" + article(1, "stored"));
        for (int id = 101; id <= 107; id++) cached.append(',').append(article(id, "new " + id));
        Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "cache_articles.json")
                .toPath(), (cached + "]").getBytes(StandardCharsets.UTF_8));
        openArticles(12);
        shadowOf(home).clickMenuItem(R.id.menu_download);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, coins());
        for (int id = 101; id <= 105; id++) assertEquals("new " + id, list.viewModel.getArticle(id).getTtl());
        assertNull(list.viewModel.getArticle(106));
        assertEquals("[106, 107]", cachedIds());
        assertFalse(list.progressDialog.isShowing());
    }

    @Test
    public void withoutCacheFetchesOrderedByAtlIdStoresFiveNewOrChangedAndCachesTheRest() throws Exception {
        StringBuilder body = new StringBuilder("{\"x\":" + article(206, "new 206"));
        for (int id = 201; id <= 205; id++) body.append(",\"k").append(id).append("\":").append(article(id, "new " + id));
        serve(200, body + ",\"b\":" + article(2, "changed") + "}");
        openArticles(10);
        shadowOf(home).clickMenuItem(R.id.menu_download);
        assertEquals(0, coins());
        DetailMenuTest.waitFor(() -> !list.progressDialog.isShowing());

        assertEquals("changed", list.viewModel.getArticle(2).getTtl());
        for (int id = 201; id <= 205; id++) assertEquals("new " + id, list.viewModel.getArticle(id).getTtl());
        assertNull(list.viewModel.getArticle(206));
        assertEquals("[206]", cachedIds());
    }

    @Test
    public void databaseUrlWithPathIsRefusedAndFailedFetchClosesDialog() throws Exception {
        serve(500, "");
        openArticles(10);
        String root = CoreApp.getInstance().options.databaseUrl;
        CoreApp.getInstance().options.databaseUrl = root + "/articles";
        assertThrows(DbException.class, list::loadArticlesFromDatabase);

        CoreApp.getInstance().options.databaseUrl = root;
        shadowOf(home).clickMenuItem(R.id.menu_download);
        assertTrue(list.progressDialog.isShowing());
        DetailMenuTest.waitFor(() -> !list.progressDialog.isShowing());
        assertFalse(new File(c_2.r(home)).exists());
    }
}
