/*
 * Abstract Cocos2d-x activity that hooks Flurry, Facebook app events and MobileAppTracker into the
 * activity lifecycle. Subclasses supply the Flurry key and the MAT ids through the protected
 * setters, which must run before init() and onStart() read them. init() creates the tracker only
 * when both MAT values are non-empty, and onStart() and trackPurchase() use it only if it exists.
 * Activity results go first to the base class, then to EziSocialManager and AndroidUtils.
 */
package com.fenlaria.slots;

import android.content.Intent;
import android.net.Uri;

import com.ezibyte.social.EziSocialManager;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.mobileapptracker.MobileAppTracker;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class SlotActivityBase extends Cocos2dxActivity {
    public MobileAppTracker mobileAppTracker = null;
    private String matAdvertiserId = "";
    private String matConversionKey = "";
    private String flurryAppKey = "";

    public abstract String getServerUrl(String baseUrl);

    protected void setFlurryAppKey(String key) {
        this.flurryAppKey = key;
    }

    protected void setMatAdvertiserId(String matAdvertiserId) {
        this.matAdvertiserId = matAdvertiserId;
    }

    protected void setMatConversionKey(String matConversionKey) {
        this.matConversionKey = matConversionKey;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void init() {
        super.init();
        // If either MAT value is empty, no tracker is created and mobileAppTracker stays null, so
        // every later tracker call checks for null first.
        if (this.matAdvertiserId.length() > 0 && this.matConversionKey.length() > 0) {
            this.mobileAppTracker = new MobileAppTracker(this, this.matAdvertiserId, this.matConversionKey);
            // An existing UserDefault.xml means the app has run before
            File file = new File("/data/data/" + getPackageName() + "/", "UserDefault.xml");
            if (file.exists()) {
                this.mobileAppTracker.trackUpdate();
            } else {
                this.mobileAppTracker.trackInstall();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EziSocialManager.onActivityResult(requestCode, resultCode, data);
        AndroidUtils.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * An external URL is handed to whatever app handles ACTION_VIEW; otherwise MyWebView is
     * started and receives the URL in the "url" extra.
     */
    public void showWebView(String url, boolean isExternal) {
        if (isExternal) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        Intent intent = new Intent(this, MyWebView.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing key only triggers showDialog; the Flurry session still starts with the empty
        // or null key.
        if (this.flurryAppKey == null || this.flurryAppKey.length() == 0) {
            showDialog("Oops", "Flurry app key missing");
        }
        FlurryAgent.onStartSession(this, this.flurryAppKey);
        if (this.mobileAppTracker != null) {
            this.mobileAppTracker.trackAction("open");
        }
        AndroidUtils.setFBEventsLogger(AppEventsLogger.newLogger(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Revenue is always reported in USD, and nothing is recorded when init() created no tracker.
     */
    public void trackPurchase(float revenue) {
        if (this.mobileAppTracker != null) {
            this.mobileAppTracker.trackAction("purchase", revenue, "USD");
        }
    }
}
