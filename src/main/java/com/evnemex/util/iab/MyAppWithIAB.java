package com.evnemex.util.iab;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evnemex.taiwanalert.R;

/**
 * The app's Application: holds the analytics tracker the screens send their events to.
 */
public class MyAppWithIAB extends Application {

    private static Tracker sTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
    }

    public static Tracker tracker() {
        return sTracker;
    }
}
