/*
 * Stand-in for the Audience Network ad SDK, an ad service that these machines cannot reach: only
 * the members this app calls, serving no real ads (see README).
 */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that is loaded once the SDK is initialised; show() only marks it shown. */
public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(context, () -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(this);
        }, () -> {
            if (adListener != null) adListener.onError(this, AudienceNetworkAds.notInitialized());
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    /**
     * Displays nothing and never calls onInterstitialDisplayed or onInterstitialDismissed, unlike
     * the SDK, which shows a full-screen ad and reports both.
     */
    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        return true;
    }
}
