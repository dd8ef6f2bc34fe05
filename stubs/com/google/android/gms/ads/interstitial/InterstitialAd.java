// Stand-in for the Google Mobile Ads interstitial: a load succeeds, showing draws nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    /** Set once the ad is shown, so the show can be seen. */
    public boolean shown;

    /** Loads an interstitial; the callback gets it on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always reports a loaded ad, unlike the SDK, where a load can end in onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        shown = true;
    }
}
