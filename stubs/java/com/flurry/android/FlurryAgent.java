package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the Flurry analytics service: logs every call (tag "Flurry"). */
public class FlurryAgent {
    private static final String TAG = "Flurry";

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }

    public static void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
        Log.i(TAG, "logEvent " + eventName + " " + new TreeMap<>(parameters) + " timed=" + timed);
    }

    public static void endTimedEvent(String eventName) {
        Log.i(TAG, "endTimedEvent " + eventName);
    }
}
