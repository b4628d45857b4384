/*
 * Supplies shared behaviour for activities that extend it: window setup, the options menu, ads and
 * screen exit. onCreate reads the overridable hooks isFullscreen and shouldShowHomeAsUp to
 * configure the window and action bar, then requests an interstitial ad. onBackPressed later shows
 * that ad when shouldShowInterstitial allows, finishes the activity and plays a slide-down exit.
 * The menu inflated in onCreateOptionsMenu supplies the search and favorite items, whose
 * selections hand off to Navigator. Subclasses that show a banner call loadBannerAd after their
 * layout is set, and can use findCachedView for repeated view lookups.
 */
package com.lordevan.learnlanguage;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import codepro.Navigator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lordevan.learnthai.R;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set only in onCreateOptionsMenu, and null until the menu exists or when the menu lacks the
     * item.
     */
    private MenuItem favoriteItem;
    private MenuItem searchItem;
    private InterstitialAd interstitialAd;
    private HashMap viewCache;

    protected final MenuItem getFavoriteItem() {
        return this.favoriteItem;
    }

    protected final MenuItem getSearchItem() {

        return this.searchItem;
    }


    /**
     * Read once in onCreate. A subclass returning true must call super.onCreate before
     * setContentView, since requestWindowFeature fails after content is set.
     */
    public boolean isFullscreen() {
        return false;
    }


    public boolean shouldShowHomeAsUp() {
        return false;
    }


    public boolean shouldShowInterstitial() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFullscreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        if (shouldShowHomeAsUp()) {
            ActionBar homeActionBar = getSupportActionBar();
            if (homeActionBar != null) {
                homeActionBar.setDisplayShowHomeEnabled(true);
            }

            homeActionBar = getSupportActionBar();
            if (homeActionBar != null) {
                homeActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);


        favoriteItem = menu != null ? menu.findItem(R.id.action_favorite) : null;


        searchItem = menu != null ? menu.findItem(R.id.action_search) : null;


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Boxed so that a null item gives a null id, which matches no branch. Every selection
        // still reaches super afterwards.
        Integer id = item != null ? item.getItemId() : null;
        if (id != null && id == android.R.id.home) {
            onBackPressed();
        } else if (id != null && id == R.id.action_search) {
            Navigator.instance.openSearch(this);
        } else if (id != null && id == R.id.action_favorite) {
            Navigator.instance.openFavorites(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Show the interstitial ad when leaving the screen
        if (shouldShowInterstitial() && interstitialAd != null) {
            interstitialAd.show();
        }
        super.onBackPressed();
        // finish runs before overridePendingTransition so that the slide-down animation applies to
        // this exit.
        this.finish();
        overridePendingTransition(R.anim.normal, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        LearnLanguageApplication.Companion.getInstance().stopVoice();
        super.onDestroy();
    }


    protected final void loadBannerAd() {
        // The layout must already contain adBannerView, otherwise view is null and loadAd throws.
        AdView view = this.findViewById(R.id.adBannerView);
        MobileAds.initialize(this, this.getString(R.string.admob_app_id));

        view.loadAd(new AdRequest.Builder().build());
    }


    protected final void initAds() {
        MobileAds.initialize(this, this.getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(this);


        if (interstitialAd != null) {
            interstitialAd.setAdUnitId(this.getString(R.string.admob_interstitial));
        }


        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


    // Looks up a view by id, caching the result
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing id stores null, so that id is searched again on each call. Views that are
        // found stay cached until the activity is gone.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
