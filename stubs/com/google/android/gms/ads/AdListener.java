package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner listener (com.google.android.gms.ads.AdListener),
 * whose callbacks do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
