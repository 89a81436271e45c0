package com.ezibyte.social;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.util.Log;

/** Stand-in for the EziSocial Facebook plug-in: logs every call (tag "EziSocial"). */
public class EziSocialManager {
    private static final String TAG = "EziSocial";

    public static void setApplicationId(String applicationId) {
        Log.i(TAG, "setApplicationId " + applicationId);
    }

    public static void initialize(Activity activity, GLSurfaceView view) {
        Log.i(TAG, "initialize " + activity.getClass().getName() + " " + (view != null));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void sendRequestToFriends(long callbackAddress, String playerIds, int friendsCount,
            String title, String message) {
        Log.i(TAG, "sendRequestToFriends " + callbackAddress + " " + playerIds + " " + friendsCount
                + " " + title + " " + message);
    }
}
