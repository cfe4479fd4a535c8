/*
 * Stand-in for the Audience Network ad SDK, an ad service that these machines cannot reach: only
 * the members this app calls, serving no real ads (see README).
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A placeholder banner: a plain grey strip of the ad size's height. */
public class AdView extends View implements Ad {
    private AdListener adListener;
    private boolean destroyed;

    /**
     * The placement id is ignored here, while the SDK's AdView requests its ad with it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        int height = (int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fetches nothing: it only posts either onAdLoaded or the not-initialised error, decided by
     * whether initialize was called for this application.
     */
    public void loadAd() {
        AudienceNetworkAds.answerLoad(getContext(), () -> {
            if (!destroyed && adListener != null) adListener.onAdLoaded(this);
        }, () -> {
            if (!destroyed && adListener != null) adListener.onError(this, AudienceNetworkAds.notInitialized());
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
