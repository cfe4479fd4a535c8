/*
 * Lists all bundled sites with favourite checkboxes and a search filter, with a banner ad and
 * paced interstitial ads. `onCreate` sets up the wait dialog, decides about an interstitial and
 * starts `FetchData`, which builds the site list from three parallel resource arrays off the main
 * thread. It then installs a non-search `AddFavSiteAdapter`. Each change to the search text
 * filters `allSites` into a search-mode adapter, and collapsing search reruns `FetchData` to
 * restore the full list. Interstitial pacing is kept in the shared `Singleton` (cached ad,
 * first-time flag, opening count), so it carries across visits to this screen.
 */
package com.dordevex.browser.security.activity;

import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.Adapter.AddFavSiteAdapter;
import com.dordevex.browser.security.Pojo.AllItemsPojo;
import com.dordevex.browser.security.Pojo.SearchedPojo;
import com.dordevex.browser.security.R;
import com.dordevex.browser.security.service.Singleton;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddFavouriteSite extends AppCompatActivity implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    /**
     * The raw arrays and lists below are written by `FetchData` on a worker thread and are only
     * needed while it builds `allSites`.
     */
    String[] fetch_text;
    ArrayList<String> text;
    Toolbar toolbar;
    RecyclerView recyclerList_Fav;
    ArrayList<Integer> image;
    String[] fetch_url;
    ArrayList<String> url;
    AdView adView;
    LinearLayout fb_container;
    // Replaced whole by FetchData once built, and empty until then, so typing never sees a list
    // that is being filled.
    volatile List<Object> allSites = new ArrayList<>();
    ProgressDialog dialog;
    /**
     * Created with the activity on the main thread, so the delayed ad runnables run on the UI
     * thread where dialogs and ads may be shown.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_favourite_site);
        // Must exist before `loadInterstitial`, which may show it straight away.
        dialog = new ProgressDialog(this, R.style.StyledDialog);
        dialog.setProgressStyle(4);
        dialog.setIndeterminate(true);
        dialog.setTitle("Showing Ad");
        dialog.setMessage("Please wait ad is loading...");
        dialog.setCancelable(false);
        toolbar = findViewById(R.id.toolbar);
        loadInterstitial();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerList_Fav = findViewById(R.id.list_FavRecycler);
        // Uses the thread pool so this load does not wait behind other `AsyncTask`s on the default
        // serial executor.
        new FetchData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        loadBannerAd();
    }

    public void loadBannerAd() {
        fb_container = findViewById(R.id.fb_banner);
        fb_container.setVisibility(View.VISIBLE);
        adView = new AdView(getApplicationContext(), getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        fb_container.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("myad", "onError: " + adError.getErrorMessage());
                // Hides the slot on failure so an empty banner strip is not left on screen.
                fb_container.setVisibility(View.GONE);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("myad", "loaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.setAdListener(adListener);
        adView.loadAd();
    }

    private void loadInterstitial() {
        try {
            // May be null when no interstitial has loaded yet; each branch below checks before
            // use.
            final InterstitialAd interstitialAd = Singleton.getConstant().getInterstitial();
            // A non-numeric resource throws here and lands in the outer catch, skipping all
            // interstitial logic for this opening.
            int count_inter_limit = Integer.parseInt(getString(R.string.fb_inter_count));
            if (Singleton.getConstant().isFirstTime()) {
                Log.e("check", "first time");
                if (interstitialAd != null) {
                    try {
                        if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                            dialog.show();
                            // The dialog shows for 2000 ms before the ad. The count reset and
                            // clearing of the first-time flag happen only when an ad is actually
                            // shown, so a first opening without a ready ad tries again next time.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    interstitialAd.show();
                                    Singleton.getConstant().setCount(1);
                                    Singleton.getConstant().setFirstTime(false);
                                }


                            }, 2000);

                        }
                    } catch (Exception e) {


                        e.printStackTrace();
                    }
                }
                // Runs on every first-time opening, whether or not an ad was cached or shown, so a
                // fresh one is loading for next time.
                requestInterstitial();
            } else {
                int count = Singleton.getConstant().getCount();
                // Example with a limit of 3: after an ad the count is 1; the next two openings
                // raise it to 2 and then 3; the opening after that finds 3 >= 3, shows the ad and
                // resets to 1.
                if (count >= count_inter_limit) {
                    if (interstitialAd != null) {
                        // If no ad is loaded, the count stays at the limit, so the next opening
                        // tries again.
                        if (interstitialAd.isAdLoaded()) {

                            dialog.show();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    interstitialAd.show();
                                    Singleton.getConstant().setCount(1);
                                    // Starts loading a replacement right after showing, since a
                                    // shown interstitial is not reused.
                                    requestInterstitial();

                                }
                            }, 2000);
                        }

                    }
                } else {
                    Singleton.getConstant().setCount(count + 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestInterstitial() {


        // Uses the application context, so the loading ad does not hold on to this activity.
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial_id));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only an ad that finished loading is cached in `Singleton`, which is where
                // `loadInterstitial` later reads it.
                Singleton.getConstant().addInterstitialFB(interstitialAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources along with the screen.
        if (adView != null) {
            adView.destroy();
        }
        // An ad still waiting behind the dialog is not shown once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // Dismissed here so the dialog does not outlive its window.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_frag, menu);

        // Get the search menu.
        final MenuItem searchMenu = menu.findItem(R.id.search_bar);
        // Typing swaps in a search adapter, so collapsing reruns `FetchData` to rebuild the full
        // list and put the non-search adapter back.
        MenuItemCompat.setOnActionExpandListener(searchMenu, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                new FetchData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return true;
            }


        });

        // Get SearchView object.
        SearchView searchView = (SearchView) searchMenu.getActionView();
        // Restyles the query field's background inside the support `SearchView`.
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundResource(R.drawable.gradient_strip);
        searchView.setQueryHint("Search here..");

        searchView.setOnQueryTextListener(this);
        // Opens the search field expanded instead of as an icon.
        searchView.setIconified(false);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra; results already follow each keystroke.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both sides are lowercased, so "GOO" matches "Google".
        String query = newText.toLowerCase();


        List<Object> searchedSites = new ArrayList<Object>();

        // Until FetchData has built allSites, it is empty and nothing matches.
        for (int i = 0; i < allSites.size(); i++) {
            AllItemsPojo pojo = (AllItemsPojo) allSites.get(i);
            String text = pojo.getText().toLowerCase();
            String url = pojo.getUrl().toLowerCase();
            int img = pojo.getImg();
            // An empty query matches nothing.
            if (text.contains(query) && query != null && !query.isEmpty()) {

                // The lowercased name is stored; `AddFavSiteAdapter` upper-cases its first letter
                // when showing it.
                searchedSites.add(new SearchedPojo(text, url, img));


            }


        }
        // Any non-empty query replaces the list shown, so one that matches nothing shows an empty
        // list, not the previous results.
        if (!query.isEmpty()) {
            // Clearing the query to empty leaves the last results in place; the full list returns
            // only when search collapses.
            AddFavSiteAdapter searchAdapter = new AddFavSiteAdapter(searchedSites, getApplicationContext(), "Search");
            recyclerList_Fav.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recyclerList_Fav.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }


        return true;
    }





    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return true;
    }


    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return true;
    }

    /**
     * Builds the full site list from resources on a worker thread, then installs it on the UI
     * thread.
     */
    public class FetchData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // Reads `allSites` after `doInBackground` has replaced it, so the adapter gets the
            // finished list.
            AddFavSiteAdapter myAdapter = new AddFavSiteAdapter(allSites, getApplicationContext(), "");
            recyclerList_Fav.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recyclerList_Fav.setAdapter(myAdapter);


        }

        @Override
        protected String doInBackground(String... voids) {
            // Filled locally and published in one assignment, so `onQueryTextChange` never
            // iterates a half-built list.
            List<Object> sites = new ArrayList<>();
            try {
                fetch_text = getResources().getStringArray(R.array.all_name);
                text = new ArrayList<>(Arrays.asList(fetch_text));

                fetch_url = getResources().getStringArray(R.array.all_url);
                url = new ArrayList<String>(Arrays.asList(fetch_url));


                TypedArray icons = getResources().obtainTypedArray(R.array.all_image);
                image = new ArrayList<>();
                for (int i = 0; i < icons.length(); i++) {
                    // An entry that is not a resource yields 0.
                    image.add(icons.getResourceId(i, 0));
                }
                icons.recycle();

                int count = 0;
                // The three arrays are matched by index. If the URL or icon array is shorter than
                // the name array, `get` throws: with 5 names and 4 URLs, 4 items are added before
                // the catch.
                for (String s : fetch_text) {
                    sites.add(new AllItemsPojo(s, url.get(count), image.get(count)));
                    count++;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after an exception, so a partial list still replaces the old one.
            allSites = sites;
            return null;
        }
    }


}
