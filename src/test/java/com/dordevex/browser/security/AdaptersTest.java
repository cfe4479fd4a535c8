/*
 * Tests two list adapters under Robolectric by laying them out in a real RecyclerView and reading
 * each row's txt view. RecyclerAdapterAll must bind the text of every item type it is given,
 * SearchedPojo items included, and FavRecyclerAdapter must capitalise site names. Both must report
 * a clicked row's position to the listener set on them. show does the measure and layout that
 * create the row views, text reads one bound row, and items builds the mutable list the adapters
 * receive.
 */
package com.dordevex.browser.security;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.Adapter.FavRecyclerAdapter;
import com.dordevex.browser.security.Adapter.RecyclerAdapterAll;
import com.dordevex.browser.security.Pojo.AllItemsPojo;
import com.dordevex.browser.security.Pojo.NewsSportsItemsPojo;
import com.dordevex.browser.security.Pojo.SearchedPojo;
import com.dordevex.browser.security.Pojo.ShoppingItemsPojo;
import com.dordevex.browser.security.Pojo.SocialItemsPojo;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays the adapter's rows out in a RecyclerView, as a screen would. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // PicassoProvider is registered before any adapter binds a row, because Robolectric does
        // not create it on its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Without an exact measure and layout the RecyclerView creates no child views, and
        // getChildAt would return null; 480 by 800 pixels gives the rows a viewport to fill.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(RecyclerView list, int row) {
        // row indexes a laid-out child view, not an adapter position, so the two match only while
        // every row from the first one is on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt)).getText().toString();
    }

    private static List<Object> items(Object... items) {
        // The varargs are copied into an ArrayList, because Arrays.asList alone gives a fixed-size
        // list.
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void recyclerAdapterAllBindsEachTypeAndSearchedTagAndPassesClicks() {
        int icon = R.drawable.ic_google;
        // Each adapter gets a single item, the type string that matches it and an empty fourth
        // argument; row 0 must show that item's text.
        assertEquals("News", text(show(new RecyclerAdapterAll(context, items(new NewsSportsItemsPojo("News", icon)), "NewsSports", "")), 0));
        assertEquals("Shop", text(show(new RecyclerAdapterAll(context, items(new ShoppingItemsPojo("Shop", icon)), "Shopping", "")), 0));
        assertEquals("Chat", text(show(new RecyclerAdapterAll(context, items(new SocialItemsPojo("Chat", icon)), "Social", "")), 0));

        // The type is Social but the items are SearchedPojo with the tag Searched, so the rows
        // must still bind, and row 1 must show the second item's text.
        RecyclerAdapterAll searched = new RecyclerAdapterAll(context,
                items(new SearchedPojo("found", "https://found.example", icon), new SearchedPojo("other", "https://other.example", icon)),
                "Social", "Searched");
        RecyclerView list = show(searched);
        assertEquals("other", text(list, 1));
        // The one-element array lets the lambda record the position, since a lambda may capture
        // only effectively final locals; -1 means that no click arrived.
        int[] clicked = {-1};
        searched.setClickListener((view, position) -> clicked[0] = position);
        // A click on the second row's view must reach the listener as position 1.
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void favRecyclerAdapterCapitalisesNamesAndPassesClicks() {
        FavRecyclerAdapter adapter = new FavRecyclerAdapter(context,
                items(new AllItemsPojo("google", "https://www.google.com", R.drawable.ic_google),
                        new AllItemsPojo("reddit", "https://www.reddit.com", R.drawable.ic_reddit)));
        RecyclerView list = show(adapter);
        // The name is given as lowercase reddit, so the row's text Reddit shows that the adapter
        // capitalises the first letter.
        assertEquals("Reddit", text(list, 1));
        int[] clicked = {-1};
        adapter.setClickListener((view, position) -> clicked[0] = position);
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }
}
