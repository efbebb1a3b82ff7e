/*
 * Shared constants; PRES_NAME is PreferenceUsage's default preferences file name.
 */
package com.evnemex.util;

public class ProjObj_PU {
    public static final String TAG = "LOG_TA";
    public static String PRES_NAME = "PreTA";
}
