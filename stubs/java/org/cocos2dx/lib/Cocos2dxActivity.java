package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine itself is native code that is not
 * here). It remembers the activity being shown, calls init() from onCreate, shows a plain
 * GLSurfaceView without a renderer, and shows dialogs.
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sCurrentActivity;

    protected GLSurfaceView mGLSurefaceView;

    public static Cocos2dxActivity currentActivity() {
        return sCurrentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sCurrentActivity = this;
        init();
    }

    public void init() {
        mGLSurefaceView = new GLSurfaceView(this);
        setContentView(mGLSurefaceView);
    }

    public void showDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).create().show();
    }
}
