package com.android.vending.billing.util;

/** Stand-in for Google Play billing's product details: a SKU and its listed price (see IabHelper). */
public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
