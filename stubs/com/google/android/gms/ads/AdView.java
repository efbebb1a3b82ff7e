/*
 * Stand-in for the Google Mobile Ads banner view, which no registry here serves: a view that
 * takes a request and fills no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "stand-in: no ad for " + adRequest);
    }
}
