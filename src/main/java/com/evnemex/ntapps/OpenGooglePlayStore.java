package com.evnemex.ntapps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class OpenGooglePlayStore {

    /**
     * Opens the product's page in the Play Store app, or in the browser when no app takes the
     * market link.
     */
    public static void openGooglePlayStore(Activity activity, String id) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
