package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

/** Stand-in for the MobileAppTracker (MAT) attribution service: logs every call (tag "MAT"). */
public class MobileAppTracker {
    private static final String TAG = "MAT";

    public MobileAppTracker(Context context, String advertiserId, String conversionKey) {
        Log.i(TAG, "init " + advertiserId + " " + conversionKey);
    }

    public void trackInstall() {
        Log.i(TAG, "trackInstall");
    }

    public void trackUpdate() {
        Log.i(TAG, "trackUpdate");
    }

    public void trackAction(String eventName) {
        Log.i(TAG, "trackAction " + eventName);
    }

    public void trackAction(String eventName, float revenue, String currency) {
        Log.i(TAG, "trackAction " + eventName + " " + revenue + " " + currency);
    }
}
