package detail;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import in.dalvidex.articles.ui.DetailActivity;

/**
 * Keeps the loaded interstitial on the detail screen, which shows it on back.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final DetailActivity activity;

    public InterstitialLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ad is stored before adLoaded is raised; a failed load changes neither field.
     */
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        activity.adLoaded = true;
    }
}
