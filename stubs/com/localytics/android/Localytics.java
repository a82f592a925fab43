package com.localytics.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Localytics analytics library (outside code that can't be had here). It sends
 * nothing anywhere: each tagged event, with its attributes, is written to the log.
 */
public final class Localytics {
    private static final String TAG = "Localytics";

    private Localytics() {
    }

    public static void tagEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        Log.i(TAG, "event: " + event + " " + attributes);
    }
}
