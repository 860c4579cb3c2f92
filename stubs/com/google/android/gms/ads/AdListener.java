/*
 * Stand-in for the ad library's listener (no registry serves it here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
