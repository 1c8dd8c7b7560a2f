// Stand-in for the ad service's InterstitialAd: the ad service is not rebuilt here. No ad ever
// loads, so isLoaded() is false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here, whereas the real one becomes true once an ad loads.
        return false;
    }

    public void show() {
    }
}
