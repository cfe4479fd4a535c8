/*
 * Stand-in for the Audience Network ad SDK, an ad service that these machines cannot reach: only
 * the members this app calls, serving no real ads (see README).
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static Context initialized;

    /** Marks the SDK initialised for this application. */
    public static void initialize(Context context) {
        initialized = context.getApplicationContext();
    }

    /** Answers a load later on the main thread: loaded once the SDK is initialised, else failed. */
    static void answerLoad(Context context, Runnable loaded, Runnable failed) {
        // A load succeeds only for the application passed to initialize; the real SDK requests ads
        // from its network instead.
        boolean ready = initialized != null && initialized == context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(ready ? loaded : failed);
    }

    static AdError notInitialized() {
        return new AdError("Audience Network SDK is not initialized");
    }
}
