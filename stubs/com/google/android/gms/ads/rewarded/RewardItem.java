package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads reward (com.google.android.gms.ads.rewarded.RewardItem); the
 * code reads none of its members.
 */
public class RewardItem {
}
