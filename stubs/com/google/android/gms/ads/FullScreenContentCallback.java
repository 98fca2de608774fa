package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads full-screen callback
 * (com.google.android.gms.ads.FullScreenContentCallback).
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
