/*
 * Filters log calls by LEVEL. Android levels rise from VERBOSE to ERROR, so the default WARN
 * passes only w and e and drops i calls such as the billing logs.
 */
package com.fenlaria.slots;

import android.util.Log;

public class MyLog
{
    /**
     * Public and mutable, so any code may change the threshold.
     */
    public static int LEVEL = Log.WARN;

    public static void v(String tag, String str)
    {
        if (LEVEL <= Log.VERBOSE)
            Log.v(tag, str);
    }

    public static void d(String tag, String str)
    {
        if (LEVEL <= Log.DEBUG)
            Log.d(tag, str);
    }

    public static void i(String tag, String str)
    {
        if (LEVEL <= Log.INFO)
            Log.i(tag, str);
    }

    public static void w(String tag, String str)
    {
        if (LEVEL <= Log.WARN)
            Log.w(tag, str);
    }

    public static void e(String tag, String str)
    {
        if (LEVEL <= Log.ERROR)
            Log.e(tag, str);
    }
}
