/*
 * Stand-in for the ad library's full-screen ad (no registry serves it here). There is no ad
 * network: no ad ever loads, so isLoaded() is false, show() has nothing to show and the listener
 * is never called.
 */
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
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
