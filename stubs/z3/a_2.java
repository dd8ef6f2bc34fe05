// Stand-in for the Google Mobile Ads interstitial: a load succeeds, showing draws nothing.
package z3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import n3.f_2;

public class a_2 {
    /** Set once the ad is shown, so the show can be seen. */
    public boolean shown;

    /** Loads an interstitial; the callback gets it on the main thread. */
    public static void a(Context context, String adUnitId, f_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new a_2()));
    }

    /** Shows the ad over the activity. */
    public void b(Activity activity) {
        shown = true;
    }
}
