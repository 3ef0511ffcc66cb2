// Stand-in for the ad SDK's banner view: no ad service is reachable here, so it loads nothing and
// only keeps the request it was handed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; the real AdView loads an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
