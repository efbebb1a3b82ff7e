package com.evnemex.util.rss;

public class Constants {
    /**
     * Log tag for the rss classes. PcWorldRssParser logs under the same text as a literal.
     */
    public static final String TAG = "LOG_RS";
}
