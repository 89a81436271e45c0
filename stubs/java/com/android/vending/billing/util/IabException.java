/*
 * Holds only a message, unlike the billing library's IabException, which carries an IabResult.
 */
package com.android.vending.billing.util;

/** Stand-in for Google Play billing's exception (see IabHelper). */
public class IabException extends Exception {
    public IabException(String message) {
        super(message);
    }
}
