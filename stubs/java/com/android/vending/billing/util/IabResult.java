package com.android.vending.billing.util;

/** Stand-in for Google Play billing's result of a store call (see IabHelper). */
public class IabResult {
    private final boolean success;

    public IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
