/*
 * Shows one article, chosen by the "extraArticle" id in the launching intent, and lets the reader
 * mark it as a favorite or change the font size. onCreate exits when the id is missing. Otherwise
 * it loads an interstitial ad and sets up the views. Each onResume shows a progress dialog, starts
 * a 7-second timeout that closes the screen, loads a banner ad and observes a one-row
 * ArticleLiveData query. When the row arrives it fills the views, dismisses the dialog and cancels
 * the timeout. The handler is cleared on back so the timeout cannot fire after the screen has
 * gone.
 */
package in.dalvidex.articles.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.slider.Slider;

import dao.ArticleDaoImpl;

import detail.FontSizeChangeListener;
import detail.FontSizeConfirmListener;
import detail.InterstitialLoadCallback;

import in.dalvidex.articles.App;
import in.dalvidex.articles.AppUtils;
import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.articles.database.ArticleLiveData;

import app.articles.ui.ArticlesLoadTask;

import viewmodel.DetailViewModel;

public class DetailActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Runs on the main thread and holds only the load timeout. removeCallbacksAndMessages(null)
     * clears everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressDialog progressDialog;

    public AdView adView;

    public TextView titleView, contentView, authorView;
    public ImageView featureImageView;

    public long articleId;
    public ArticleEntity article;

    public InterstitialAd interstitialAd;
    /**
     * onBackPressed shows the interstitial only when this is true and interstitialAd is non-null.
     */
    public boolean adLoaded = false;

    public DetailViewModel viewModel;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Cancels the pending 7-second timeout, so finish() is not called again after the screen
        // has closed.
        handler.removeCallbacksAndMessages(null);

        if (interstitialAd != null && adLoaded) {
            interstitialAd.show(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);

        setContentView(in.dalvidex.sivapuranam.R.layout.activity_detail);

        // show the home button as up
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        App.applyTypeface(findViewById(android.R.id.content));

        // A missing extra reads as 0, which is treated as "no article". Calling finish() from
        // onCreate skips onResume, so the views and progressDialog left unset here are never
        // touched.
        articleId = getIntent().getLongExtra("extraArticle", 0);
        if (articleId == 0) {
            finish();

        } else {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialLoadCallback(this));

            progressDialog = new ProgressDialog(this);

            titleView = findViewById(in.dalvidex.sivapuranam.R.id.tv_title);
            // The title is drawn 5 units larger than the body. For example, a stored size of 18
            // gives a title of 23 and body text of 18.
            final int FONT_DIFF = 5;
            titleView.setTextSize(AppUtils.getFontSize(this) + FONT_DIFF);

            contentView = findViewById(in.dalvidex.sivapuranam.R.id.tv_content);
            contentView.setTextSize(AppUtils.getFontSize(this));

            authorView = findViewById(in.dalvidex.sivapuranam.R.id.tv_author);
            featureImageView = findViewById(in.dalvidex.sivapuranam.R.id.iv_feature_image);

            adView = findViewById(in.dalvidex.sivapuranam.R.id.adView);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(in.dalvidex.sivapuranam.R.menu.menu_detail, menu);
        return true;
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("NullableProblems")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button goes through onBackPressed, so it also clears the timeout and may show
            // the interstitial.
            DetailActivity.this.onBackPressed();
            return true;

        } else if (item.getItemId() == in.dalvidex.sivapuranam.R.id.menu_favorite && article != null) {
            // The icon is set from the state before the toggle, so it shows the new state. For
            // example, a favorite article gets the "off" icon. Before the article has loaded there
            // is nothing to toggle.
            item.setIcon(article.isFavorite() ? in.dalvidex.sivapuranam.R.drawable.ic_favorite_off
                    : in.dalvidex.sivapuranam.R.drawable.ic_favorite_on);
            // The toggle is done by ArticlesLoadTask, created with 2 and this activity. The icon
            // above has already been switched before the task runs.
            new ArticlesLoadTask(2, this).execute(new Void[0]);
            return true;

        } else if (item.getItemId() == in.dalvidex.sivapuranam.R.id.menu_font_size) {
            AlertDialog.Builder fontDialog = new AlertDialog.Builder(DetailActivity.this);
            // The stored size sets both the preview label and the slider's starting value, so the
            // dialog opens showing the current setting.
            final int fontSize = AppUtils.getFontSize(this);

            View view = getLayoutInflater().inflate(in.dalvidex.sivapuranam.R.layout.dialog_font_size, null);
            App.applyTypeface(view);

            final TextView tvFontSize = view.findViewById(in.dalvidex.sivapuranam.R.id.st_font_size);
            tvFontSize.setText(getString(in.dalvidex.sivapuranam.R.string.font_size, fontSize));
            tvFontSize.setTextSize(fontSize);

            Slider fontSlider = view.findViewById(in.dalvidex.sivapuranam.R.id.sb_font_size);
            fontSlider.setValue(fontSize);
            // The listener receives the label, so the preview can follow the slider while it
            // moves.
            fontSlider.addOnChangeListener(new FontSizeChangeListener(this, tvFontSize));
            fontDialog.setView(view);

            // positive button
            fontDialog.setPositiveButton("OK", new FontSizeConfirmListener(this, fontSlider));
            fontDialog.create().show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (article != null) {
            // Assumes the favorite action is the first item in menu_detail. The icon shows the
            // current state, on for a favorite. onOptionsItemSelected uses the reverse mapping
            // because it sets the icon before the toggle.
            menu.getItem(0).setIcon(article.isFavorite() ? in.dalvidex.sivapuranam.R.drawable.ic_favorite_on
                    : in.dalvidex.sivapuranam.R.drawable.ic_favorite_off);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If no row has been delivered within 7000 ms, the dialog is dismissed and the screen
        // closes. The observer cancels this timeout on delivery.
        handler.postDelayed(() -> {
            progressDialog.dismiss();
            finish();
        }, 7000L);

        progressDialog.setMessage(getString(in.dalvidex.sivapuranam.R.string.loading));
        progressDialog.show();

        // The banner is looked up again and a new ad request is made on every resume.
        adView = findViewById(in.dalvidex.sivapuranam.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ArticleDaoImpl articleDao = viewModel.repository.database;
        // The query has one placeholder, and bind indexes start at 1. Type 2 sends compute() to
        // the single-row path, so the observer receives one ArticleEntity or null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArticleEntity WHERE atlId = ?", 1);
        query.bindLong(1, articleId);
        // A new live object is built on each resume. Observing with this activity as owner ties
        // delivery to its lifecycle, so updates stop when it is destroyed.
        ComputableLiveData articleData = new ArticleLiveData(articleDao, articleDao.db.getQueryExecutor(), query, 2);
        articleData.getLiveData().observe(DetailActivity.this, s -> {
            // The LiveData is untyped, so the value is cast. It is delivered again whenever the
            // ArticleEntity table changes.
            article = (ArticleEntity) s;

            // Html.fromHtml turns the stored markup into styled text, and toString() keeps only
            // its plain text.
            final String contentFinal = Html.fromHtml(article.getCnt()).toString();
            contentView.setText(contentFinal);
            authorView.setText(Html.fromHtml(article.getAth()).toString());
            titleView.setText(article.getTtl());

            // The image view is hidden without an image address, else shown with the image loaded
            // into it.
            if (TextUtils.isEmpty(article.getImg())) {
                featureImageView.setVisibility(View.GONE);
            } else {
                featureImageView.setVisibility(View.VISIBLE);
                Glide.with(DetailActivity.this).load(article.getImg()).placeholder(in.dalvidex.sivapuranam.R.drawable.ic_loading).into(featureImageView);
            }

            progressDialog.dismiss();
            // Cancels the timeout now that content is shown. Any other callback on this handler is
            // dropped too.
            handler.removeCallbacksAndMessages(null);
        });
    }
}
