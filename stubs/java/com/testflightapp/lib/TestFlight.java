package com.testflightapp.lib;

import android.app.Application;
import android.util.Log;

/** Stand-in for the TestFlight beta distribution service: logs every call (tag "TestFlight"). */
public class TestFlight {
    public static void takeOff(Application application, String appToken) {
        Log.i("TestFlight", "takeOff " + appToken);
    }
}
