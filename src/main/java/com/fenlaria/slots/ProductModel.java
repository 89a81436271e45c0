/*
 * Product description parsed from a JSON object. fromJson copies the fields, reads the USD price
 * from the nested prices object and maps the optional promo type. The store price string starts
 * empty and is filled later by setPrice. toString joins the fields with semicolons.
 */
package com.fenlaria.slots;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductModel
{
    private String productId;
    private String title;
    private String description;
    private String appStoreIdentifier;
    private long baseAmount;
    private int percentageIncreased;
    private long creditAmount;

    private int index;
    private String price;
    private float usdPrice;

    private ProductPromoType promoType;

    public void setPrice(String price)
    {
        this.price = price;
    }

    public float getUSDPrice()
    {
        return usdPrice;
    }

    public String getAppStoreIdentifier()
    {
        return appStoreIdentifier;
    }

    /**
     * Any missing required key, or a missing USD entry, makes the JSON getters throw
     * JSONException, so no partial product is returned.
     */
    public static ProductModel fromJson(JSONObject json) throws JSONException
    {
        ProductModel pm = new ProductModel();
        pm.productId = json.getString("id");
        pm.title = json.getString("title");
        pm.description = json.getString("description");
        pm.appStoreIdentifier = json.getString("vendorProductId");
        pm.baseAmount = json.getLong("baseAmount");
        pm.percentageIncreased = json.getInt("increasePercent");
        pm.creditAmount = json.getLong("creditAmount");
        pm.index = json.getInt("index");

        JSONObject priceJson = json.getJSONObject("prices");

        // Stored as a float, so a value like 0.99 keeps only float precision.
        pm.usdPrice = (float)priceJson.getDouble("USD");

        String promoType = "NONE";
        if (json.has("productPromoType"))
        {
            promoType = json.getString("productPromoType");
        }

        // The match is exact and case-sensitive: "SALE" gives SALE, while "sale" or any unknown
        // value falls back to NONE.
        if (promoType.equals("SALE"))
        {
            pm.promoType = ProductPromoType.SALE;
        }
        else if (promoType.equals("FREE"))
        {
            pm.promoType = ProductPromoType.FREE;
        }
        else
        {
            pm.promoType = ProductPromoType.NONE;
        }

        pm.price = "";

        return pm;
    }

    /**
     * Lists nine fields and then the promo type, leaving out usdPrice; an unloaded price shows as
     * an empty field, as in "...;7;;NONE".
     */
    public String toString()
    {
        String str = "";
        str += productId + ";";
        str += title + ";";
        str += description + ";";
        str += appStoreIdentifier + ";";
        str += baseAmount + ";";
        str += percentageIncreased + ";";
        str += creditAmount + ";";
        str += index + ";";
        str += price + ";";
        str += promoType.toString();
        return str;
    }
}
