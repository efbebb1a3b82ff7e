/*
 * Converts dp to pixels by screen density, rounding half up: 10 dp at density 1.5 gives 15.
 */
package com.evnemex.util;

import android.app.Activity;

public class ScreenUtil {

    static public int dpToPx(Activity source, int dp){
        final float scale = source.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }
}
