package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner size (com.google.android.gms.ads.AdSize); FULL_WIDTH
 * (-1) spans the screen's width.
 */
public class AdSize {

    public static final int FULL_WIDTH = -1;

    public AdSize(int width, int height) {
    }
}
