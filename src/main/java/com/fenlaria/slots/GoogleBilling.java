/*
 * Wraps the in-app billing helper for one Activity. loadPriceForProducts sets the helper up,
 * fetches store prices into the given products and consumes any items already owned. purchase
 * starts the store flow and records successful purchases, and consumePurchase later consumes one
 * of those records. The helper and both lists are shared state, so loadPriceForProducts must
 * succeed before purchase or consumePurchase, and stop disposes the helper. UI-bound helper calls
 * are posted to the Activity's UI thread, while setup and the inventory query run on the caller's
 * thread.
 */
package com.fenlaria.slots;

import android.app.Activity;

import com.android.vending.billing.util.IabException;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class GoogleBilling
{
    private Activity activity;
    /**
     * Holds only purchases completed through purchase() in this session; items consumed at load
     * time never enter it.
     */
    private List<Purchase> purchases;
    /**
     * Holds every product passed to loadPriceForProducts, appended on each call, so repeated loads
     * add duplicates.
     */
    private List<ProductModel> products;
    public IabHelper iabHelper;

    public static GoogleBilling create(Activity activity)
    {
        GoogleBilling gb = new GoogleBilling();
        gb.activity = activity;
        gb.products = new ArrayList<>();
        gb.purchases = new ArrayList<>();
        return gb;
    }

    /**
     * Returns true only if setup succeeds and the inventory query completes; both run
     * synchronously on the calling thread.
     */
    public boolean loadPriceForProducts(String base64EncodedPublicKey, final List<ProductModel> prodList)
    {
        iabHelper = new IabHelper(activity, base64EncodedPublicKey);

        IabResult result = iabHelper.startSetup();
        if (result.isSuccess())
        {
            //load prices for products
            List<String> moreSkus = new ArrayList<>();
            for (ProductModel pm : prodList)
            {
                moreSkus.add(pm.getAppStoreIdentifier());
                // Products are recorded before the query, so priceForProduct finds them even if
                // the query then throws.
                products.add(pm);
            }

            try
            {
                Inventory inv = iabHelper.queryInventory(true, moreSkus);

                for (ProductModel pm : prodList)
                {
                    SkuDetails skuDetails = inv.getSkuDetails(pm.getAppStoreIdentifier());
                    if (skuDetails != null)
                    {
                        // Stores the store's formatted price string; products the store does not
                        // return keep their empty price.
                        pm.setPrice(skuDetails.getPrice());
                    }
                }

                // Every owned item among the listed SKUs is consumed right away, which makes it
                // purchasable again; the outcome is only logged.
                for (final String key : moreSkus)
                {
                    final Purchase purchase = inv.getPurchase(key);
                    if (purchase != null)
                    {
                        // consumeAsync is posted to the UI thread rather than called from the
                        // thread running this method.
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener()
                                {
                                    @Override
                                    public void onConsumeFinished(Purchase consumed, IabResult result)
                                    {
                                        if (result.isSuccess())
                                        {
                                            MyLog.i("NYX", "purchase consumed OK: " + key);
                                        }
                                        else
                                        {
                                            MyLog.i("NYX", "purchase consumed Failed: " + key);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }

                return true;
            }
            catch (IabException e)
            {
                MyLog.e("NYX", e.toString());
            }
        }

        return false;
    }

    /**
     * Needs the helper created by loadPriceForProducts. The listener is called on success and
     * failure alike, and only successful purchases are kept for consumePurchase.
     */
    public void purchase(final String item, final GoogleBillingListener listener)
    {

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String payload = "android_id";
                iabHelper.launchPurchaseFlow(activity, item, 10001,
                        new IabHelper.OnIabPurchaseFinishedListener()
                        {
                            @Override
                            public void onIabPurchaseFinished(IabResult result, Purchase info)
                            {
                                if (result.isSuccess())
                                {
                                    purchases.add(info);
                                }
                                listener.onCompletePurchaseProduct(result, info);
                            }
                        }, payload);
            }
        });
    }

    /**
     * Consumes only a purchase recorded by purchase(); an unknown SKU does nothing, and a
     * successful consume removes the record.
     */
    public void consumePurchase(String sku)
    {
        Purchase purchase = findPurchase(sku);
        if (purchase != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener()
                    {
                        @Override
                        public void onConsumeFinished(Purchase consumed, IabResult result)
                        {
                            if (result.isSuccess())
                            {
                                purchases.remove(consumed);
                                MyLog.i("NYX", "purchase consumed OK: " + consumed.getSku());
                            }
                            else
                            {
                                MyLog.i("NYX", "purchase consumed Failed" + consumed.getSku());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the first recorded purchase with this SKU, or null.
     */
    private Purchase findPurchase(String sku)
    {
        Purchase foundPurchase = null;
        for (Purchase purchase : purchases)
        {
            if (purchase.getSku().equals(sku))
            {
                foundPurchase = purchase;
                break;
            }
        }
        return foundPurchase;
    }

    /**
     * Returns the USD price parsed from the product JSON, not the store price string, or 0 when no
     * loaded product matches.
     */
    public float priceForProduct(String productId)
    {
        float price = 0.0f;
        for (ProductModel pm : products)
        {
            if (pm.getAppStoreIdentifier().equals(productId))
            {
                price = pm.getUSDPrice();
                break;
            }
        }
        return price;
    }

    /**
     * Disposal runs later on the UI thread, so iabHelper may still be set just after stop returns.
     * Afterwards, purchase and consumePurchase need a new helper from loadPriceForProducts.
     */
    public void stop()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (iabHelper != null)
                    iabHelper.dispose();
                iabHelper = null;
            }
        });
    }
}
