package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's helper: the engine's sound player is native code that is
 * not here, so a preload only logs the file (tag "cocos2d").
 */
public class Cocos2dxHelper {
    public static void preloadEffect(String path) {
        Log.i("cocos2d", "preloadEffect " + path);
    }
}
