/*
 * Checks, across repeated launches in one process, when the screen shows the interstitial cached
 * in Singleton. The first launch only leaves a loaded ad. The next launch shows it behind a
 * non-cancelable Showing Ad dialog that closes after 2 s and sets the count to 1. Launches that
 * only raise the count then follow, until the launch after the count reaches fb_inter_count shows
 * a fresh ad while another is loaded for next time. runUntil moves the paused main looper to an
 * absolute uptime, and opensWithAd checks one such showing and returns the ad it shows.
 */
package com.dordevex.browser.security;

import static com.dordevex.browser.security.Launcher.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;

import com.dordevex.browser.security.service.Singleton;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** One process, started as Android starts it, opening the screen again and again. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialPacingTest {

    private static void runUntil(long uptimeMillis) {
        // idleFor takes a duration, so subtracting the current uptime turns an absolute target
        // time into how far to advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }

    /** Opens the screen, and checks that the ready ad is shown 2 s later behind the dialog. */
    private static InterstitialAd opensWithAd() {
        InterstitialAd ad = Singleton.getConstant().getInterstitial();
        // Only a loaded ad is expected to be shown, so the previous opening must have left one
        // ready.
        assertTrue(ad.isAdLoaded());
        long opening = SystemClock.uptimeMillis();
        open();
        long opened = SystemClock.uptimeMillis();
        // getLatestDialog is the last dialog shown by any code, so here it is the one the screen
        // showed during open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Showing Ad", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Background work may move Robolectric's clock on a little, so this leaves a margin.
        runUntil(opening + 1500);
        // At 1.5 s the dialog is still up and the ad not yet shown, so the showing waits for a
        // delay instead of happening during open.
        assertTrue(dialog.isShowing());
        assertFalse(ad.isAdInvalidated());
        // Measured from when open returned, 2 s covers the delay, after which the dialog is
        // dismissed and the ad shown.
        runUntil(opened + 2000);
        assertFalse(dialog.isShowing());
        assertTrue(ad.isAdInvalidated());
        // The opening that shows an ad sets the count to 1, so it counts as the first opening of
        // the next cycle.
        assertEquals(1, Singleton.getConstant().getCount());
        return ad;
    }

    @Test
    public void firstReadyAdIsShownThenOneEveryFbInterCountOpenings() {
        Singleton singleton = Singleton.getConstant();
        // With a value of 3, launch 2 shows an ad with count 1, launches 3 and 4 only reach counts
        // 2 and 3, and launch 5 shows the next ad.
        int limit = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.fb_inter_count));

        open();
        // The first launch leaves a loaded ad in Singleton while firstTime is still true.
        assertTrue(singleton.getInterstitial().isAdLoaded());
        assertTrue(singleton.isFirstTime());

        InterstitialAd shown = opensWithAd();
        // Showing the first ad clears firstTime for the rest of the process.
        assertFalse(singleton.isFirstTime());

        for (int count = 2; count <= limit; count++) {
            open();
            assertEquals(count, singleton.getCount());
            // Each of these launches only raises the count; the latest dialog is still the closed
            // one from the earlier showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        InterstitialAd next = opensWithAd();
        // Each showing uses a different ad object, and by now the screen has already cached
        // another loaded ad for the next showing.
        assertNotSame(shown, next);
        assertNotSame(next, singleton.getInterstitial());
        assertTrue(singleton.getInterstitial().isAdLoaded());
    }
}
