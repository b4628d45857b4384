// Stand-in for the ad service's full-screen ad. The ad service is not rebuilt here: nothing is
// fetched or drawn; show() only logs, so that leaving a screen runs through it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
        Log.i("InterstitialAd", "stand-in shown for " + adUnitId);
    }
}
