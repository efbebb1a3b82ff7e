/*
 * Contract for ad holders: a size check plus pause, resume and destroy hooks.
 */
package com.evnemex.util.GoogleBannerRewardAd;

public interface GoogleBannerRewardAd {

    public void checkAdRelatedObjecSize();

    public void onPause();

    public void onResume();

    public void onDestroy();
}
