/*
 * Stand-in for the Google Mobile Ads reward, which no registry here serves: the app reads
 * nothing from it.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
