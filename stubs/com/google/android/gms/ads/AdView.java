// Stand-in for the Google Mobile Ads banner view: takes a request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The last ad request, kept so its arrival can be seen. */
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void loadAd(AdRequest request) {
        // Only keeps the request, unlike the Mobile Ads SDK, which fetches and shows a banner.
        lastRequest = request;
    }
}
