/*
 * Drives the AddFavouriteSite screen as Launcher opens it and checks it end to end: a toolbar
 * action bar with an up arrow, one row per name in the all_name array with a capitalised title, an
 * icon and a checkbox that reflects the favourites table, checkbox clicks that insert or delete
 * rows through DatabaseManager, a search view that filters regardless of case, and a banner that
 * shows once its ad loads and hides when the load fails. The helpers read a row's title and
 * checkbox, inspect the adapter's cursor by reflection and count the stored rows for a name.
 */
package com.dordevex.browser.security;

import static com.dordevex.browser.security.Launcher.idleUntil;
import static com.dordevex.browser.security.Launcher.open;
import static com.dordevex.browser.security.Launcher.sites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.Adapter.AddFavSiteAdapter;
import com.dordevex.browser.security.activity.AddFavouriteSite;
import com.dordevex.browser.security.database.DatabaseManager;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddFavouriteSiteTest {

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title_text)).getText().toString();
    }

    private static CheckBox checkbox(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.checkbox);
    }

    /** Whether the adapter has closed the cursor it read the favourite state from. */
    private static boolean cursorClosed(RecyclerView list) {
        // Reads the adapter's private field cursor by reflection, so renaming that field breaks
        // these tests.
        return ((Cursor) ReflectionHelpers.getField(list.getAdapter(), "cursor")).isClosed();
    }

    private static int favourites(AddFavouriteSite activity, String name) {
        // Opens a second DatabaseManager on the same database file the screen writes to, so the
        // count shows what a checkbox click stored.
        Cursor cursor = new DatabaseManager(activity).getDataUnique(name);
        return cursor.getCount();
    }

    @Test
    public void startsUnderMyApplicationWithToolbarAsActionBar() {
        AddFavouriteSite activity = open().get();
        // The last test here swaps in a plain Application to make the banner fail, so this checks
        // that the default run uses the manifest's MyApplication.
        assertTrue(activity.getApplication() instanceof MyApplication);
        ActionBar bar = activity.getSupportActionBar();
        // With DISPLAY_HOME_AS_UP set, the toolbar has the up arrow that upArrowClosesTheScreen
        // clicks.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void listsEveryBundledSiteCapitalisedWithIconAndFavouriteState() {
        AddFavouriteSite activity = open().get();
        RecyclerView list = sites(activity);
        assertTrue(list.getAdapter() instanceof AddFavSiteAdapter);
        // One row per entry in the all_name array, so adding a site there changes the expected
        // count.
        assertEquals(activity.getResources().getStringArray(R.array.all_name).length, list.getAdapter().getItemCount());
        // Rows follow the array's order, and titles are capitalised even though a checkbox click
        // stores the name in lowercase, as the next test shows.
        assertEquals("Google", title(list, 0));
        assertEquals("Wikipedia", title(list, 1));
        // Robolectric gives each test fresh app data, so the table starts empty and no box is
        // checked.
        assertFalse(checkbox(list, 0).isChecked());
        assertTrue(cursorClosed(list));
        ImageView icon = list.getChildAt(0).findViewById(R.id.app_img);
        // The icon arrives after layout, so the test polls for a drawable instead of asserting at
        // once.
        idleUntil(() -> icon.getDrawable() != null);
    }

    @Test
    public void checkboxStoresAndRemovesFavouriteAndStateHoldsOnReopen() {
        AddFavouriteSite activity = open().get();
        // Row 1 is Wikipedia; clicking its checkbox must insert a row that holds the site's URL
        // and icon id.
        checkbox(sites(activity), 1).performClick();
        assertTrue(checkbox(sites(activity), 1).isChecked());
        // The lookup uses lowercase wikipedia because matching is exact; the capitalised title
        // would find nothing.
        Cursor cursor = new DatabaseManager(activity).getDataUnique("wikipedia");
        assertTrue(cursor.moveToFirst());
        assertEquals("https://www.wikipedia.org", cursor.getString(cursor.getColumnIndexOrThrow("url")));
        assertEquals(R.drawable.ic_wikipedia, cursor.getInt(cursor.getColumnIndexOrThrow("img")));

        // A second launch on the same database must rebuild the checked state from the table, not
        // from the earlier activity.
        AddFavouriteSite reopened = open().get();
        CheckBox box = checkbox(sites(reopened), 1);
        assertTrue(box.isChecked());
        // Unchecking must delete the row, leaving zero matches for the name.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals(0, favourites(reopened, "wikipedia"));
    }

    @Test
    public void favouritesAreKeyedByExactNameAndDeletedOneNameAtATime() {
        // Uses DatabaseManager directly, without the screen, to pin down how names are matched.
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.insert_favourite("google", R.drawable.ic_google, "https://www.google.com");
        db.insert_favourite("reddit", R.drawable.ic_reddit, "https://www.reddit.com");
        // Google with a capital G finds nothing, because = compares this text column
        // case-sensitively.
        assertEquals(0, db.getDataUnique("Google").getCount());
        db.DeleteData("google");
        assertEquals(0, db.getDataUnique("google").getCount());
        // Deleting one name leaves the other rows in place.
        assertEquals(1, db.getDataUnique("reddit").getCount());
    }

    @Test
    public void searchFiltersIgnoringCaseKeepsToggleAndCollapseRestoresAll() {
        List<Runnable> held = new ArrayList<>();
        // Collects every AsyncTask the screen starts instead of running it, which keeps FetchData
        // from building the list until the held runnables run below.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        AddFavouriteSite activity = open().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu may appear only after the looper has run, so the test waits for the search
        // item.
        idleUntil(() -> toolbar.getMenu().findItem(R.id.search_bar) != null);
        MenuItem item = toolbar.getMenu().findItem(R.id.search_bar);
        SearchView search = (SearchView) item.getActionView();
        assertEquals("Search here..", search.getQueryHint().toString());
        // isIconified being false means the search field starts expanded rather than as an icon.
        assertFalse(search.isIconified());
        View plate = search.findViewById(R.id.search_plate);
        // getCreatedFromResId gives the drawable resource that the plate's background was inflated
        // from.
        assertEquals(R.drawable.gradient_strip, shadowOf(plate.getBackground()).getCreatedFromResId());

        // Typed before FetchData has built the list.
        search.setQuery("Wi", false);
        // Passing null restores Robolectric's default executor; running the held tasks then lets
        // FetchData finish after a query has already been typed, which the screen must survive.
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(Runnable::run);
        RecyclerView list = sites(activity);
        search.setQuery("WIKI", false);
        // Filtering may finish later, so the test waits until both the adapter count and the
        // laid-out rows have dropped to one; WIKI in capitals must still match Wikipedia.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Wikipedia", title(list, 0));
        // The adapter must have closed its cursor again after filtering.
        assertTrue(cursorClosed(list));
        // A click in the filtered list must store the same lowercase name that the full list would
        // store.
        checkbox(list, 0).performClick();
        assertEquals(1, favourites(activity, "wikipedia"));

        // An empty query keeps the last filtered result of one row instead of restoring all rows;
        // only collapsing the search item brings the full list back.
        search.setQuery("", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("xyz", false);
        assertEquals(0, list.getAdapter().getItemCount());

        // Expanding and then collapsing the action view must restore all five sites, with the
        // favourite stored above shown as checked on row 1.
        item.expandActionView();
        item.collapseActionView();
        idleUntil(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        assertTrue(checkbox(list, 1).isChecked());
    }

    @Test
    public void upArrowClosesTheScreen() {
        AddFavouriteSite activity = open().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's navigation button, so the loop clicks the first
        // ImageButton child it finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                break;
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsAddedAndLoaded() {
        ActivityController<AddFavouriteSite> controller = open();
        LinearLayout banner = controller.get().findViewById(R.id.fb_banner);
        // The ad load answers through a post to the main looper, so idling the looper delivers the
        // result before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Destroying the activity runs the screen's teardown while a loaded banner is attached.
        controller.destroy();
    }

    @Test
    @Config(application = Application.class)
    public void bannerIsHiddenWhenItFailsToLoad() {
        LinearLayout banner = open().get().findViewById(R.id.fb_banner);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed AdView stays as the banner's only child; only the visibility changes.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
