package com.android.vending.billing.util;

/** Stand-in for Google Play billing's result of a store call (see IabHelper). */
public class IabResult {
    private final boolean success;
    private final String message;

    public IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
