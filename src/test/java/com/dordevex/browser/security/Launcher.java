/*
 * Helpers shared by the screen tests: open checks that the manifest's launch intent targets
 * AddFavouriteSite and runs that activity through setup, sites waits for its list to fill, and
 * idleUntil is the polling loop both rely on. That loop mixes steps of the paused main looper with
 * real sleeps so that background threads can finish.
 */
package com.dordevex.browser.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.activity.AddFavouriteSite;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does: the manifest's launcher activity under its application. */
final class Launcher {
    private Launcher() {
    }

    static ActivityController<AddFavouriteSite> open() {
        Context app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers before any activity; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher activity changes, since every caller expects
        // this screen.
        assertEquals(AddFavouriteSite.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AddFavouriteSite.class, launch).setup();
    }

    /** The site list, once FetchData has attached its adapter and the rows are laid out. */
    static RecyclerView sites(AddFavouriteSite activity) {
        RecyclerView list = activity.findViewById(R.id.list_FavRecycler);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Runs the main looper, and gives the app's background threads time, until done. */
    static void idleUntil(BooleanSupplier done) {
        // At most 1000 rounds of 10 ms of looper time plus 10 ms of real sleep, about ten seconds
        // of wall time, before the final assertion fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep lets background threads run, which advancing the looper clock alone
            // does not do.
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }
}
