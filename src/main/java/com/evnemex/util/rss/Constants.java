package com.evnemex.util.rss;

public class Constants {
    /**
     * Log tag for the rss classes.
     */
    public static final String TAG = "LOG_RS";
}
