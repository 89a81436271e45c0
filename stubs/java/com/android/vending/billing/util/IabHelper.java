package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play billing's IabHelper: a store on this device that answers unpaid. Only
 * a test's own call to setPaying(true) lets a purchase be paid, and only setPrice lists a price.
 * A paid purchase stays owned until it is consumed. Setup answers at once.
 */
public class IabHelper {
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** The store's purchase screen, started for a result. */
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

    private static boolean paying = false;
    private static final Map<String, String> prices = new HashMap<>();
    private static final Map<String, Purchase> owned = new HashMap<>();

    private final Context context;
    private final String publicKey;
    private boolean setUp = false;
    private int requestCode;
    private String sku;
    private String payload;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        context = ctx;
        publicKey = base64PublicKey;
    }

    /** For tests only: whether the store takes payment for the purchases that follow. */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    /** For tests only: lists a price for a SKU. */
    public static void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    /**
     * Answers synchronously and only checks that the key is not empty, unlike the billing
     * library's startSetup, which binds the billing service and reports through a listener.
     */
    public IabResult startSetup() {
        setUp = publicKey != null && publicKey.length() > 0;
        return new IabResult(setUp);
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        // Throws IabException when not set up, where the billing library's helper throws
        // IllegalStateException.
        if (!setUp) {
            throw new IabException("Billing is not set up");
        }
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            if (querySkuDetails && prices.containsKey(sku)) {
                inventory.addSkuDetails(new SkuDetails(sku, prices.get(sku)));
            }
            if (owned.containsKey(sku)) {
                inventory.addPurchase(owned.get(sku));
            }
        }
        return inventory;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        this.requestCode = requestCode;
        this.sku = sku;
        this.payload = extraData;
        this.purchaseListener = listener;
        act.startActivityForResult(new Intent(PURCHASE_ACTION).putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != this.requestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode == Activity.RESULT_OK && paying) {
            String token = UUID.randomUUID().toString();
            Purchase purchase = new Purchase(sku, "order-" + token.substring(0, 8),
                    context.getPackageName(), token, payload);
            owned.put(sku, purchase);
            listener.onIabPurchaseFinished(new IabResult(true), purchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(false), null);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // The listener runs at once on the calling thread, unlike the billing library's
        // consumeAsync, which consumes on a background thread.
        boolean consumed = owned.remove(purchase.getSku(), purchase);
        listener.onConsumeFinished(purchase, new IabResult(consumed));
    }

    public void dispose() {
        setUp = false;
        purchaseListener = null;
    }
}
