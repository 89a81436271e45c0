/*
 * Receives the outcome of a purchase flow, successful or not.
 */
package com.fenlaria.slots;

import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

public interface GoogleBillingListener {
    void onCompletePurchaseProduct(IabResult result, Purchase info);
}
