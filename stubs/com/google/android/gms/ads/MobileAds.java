// Stand-in for the ad service's client start-up. The ad service is not rebuilt here: it does
// nothing, reaches no network and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    private MobileAds() {
    }
}
