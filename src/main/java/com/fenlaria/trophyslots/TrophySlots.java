/*
 * Slot-game activity that loads the native game library once, feeds resource-stored tracking IDs
 * to its base class, then starts Facebook integration and analytics.
 */
package com.fenlaria.trophyslots;

import android.os.Bundle;

import com.ezibyte.social.EziSocialManager;
import com.fenlaria.slots.SlotActivityBase;

public class TrophySlots extends SlotActivityBase {
    
	static {
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate runs, so the base class setup already has them.
		String matAdvertiserId = getApplicationContext()
				.getString(R.string.mat_advertiser_id);
		setMatAdvertiserId(matAdvertiserId);
		String matConversionKey = getApplicationContext()
				.getString(R.string.mat_conversion_key);
		setMatConversionKey(matConversionKey);
		
        super.onCreate(savedInstanceState);
        
        String facebookApplicationId = getApplicationContext()
				.getString(R.string.app_facebook_id);
        EziSocialManager.setApplicationId(facebookApplicationId);
        EziSocialManager.initialize(this, mGLSurefaceView);
        
        String flurryAppKey = getApplicationContext()
				.getString(R.string.flurry_app_key);
        setFlurryAppKey(flurryAppKey);
    }
    
    @Override
    public String getServerUrl(String baseUrl) {
        // Plain concatenation, so baseUrl needs its trailing slash: "a/" gives "a/ts-web".
        return baseUrl + "ts-web";
    }
}
