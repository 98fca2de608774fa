package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads load error (com.google.android.gms.ads.LoadAdError); the code
 * reads none of its members.
 */
public class LoadAdError {
}
