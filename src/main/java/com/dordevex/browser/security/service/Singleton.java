/*
 * Keeps one lazily created instance per process, so the cached interstitial, the first-time flag
 * and the count outlive any single screen. Callers read and overwrite these values through the
 * getters and setters, and only getConstant is synchronized.
 */
package com.dordevex.browser.security.service;

import com.facebook.ads.InterstitialAd;

/**
 * Process-wide ad state: the cached interstitial, the first-time flag and the count of openings.
 */
public class Singleton {
    private static Singleton constant;

    private InterstitialAd interstitial;
    private boolean firstTime = true;
    /**
     * Starts at zero; setCount stores whatever it is given, so the caller does the counting and
     * the resetting.
     */
    private int count;

    public static synchronized Singleton getConstant() {
        if (constant == null) {
            constant = new Singleton();
        }
        return constant;
    }

    public InterstitialAd getInterstitial() {
        return interstitial;
    }

    public void addInterstitialFB(InterstitialAd interstitialAd) {
        this.interstitial = interstitialAd;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
