/*
 * Starts TestFlight with the resource-stored app token when the application process is created.
 */
package com.fenlaria.trophyslots;

import android.app.Application;

import com.testflightapp.lib.TestFlight;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
	    super.onCreate();
	    TestFlight.takeOff(this, getString(R.string.test_flight_app_token));
	}
}
