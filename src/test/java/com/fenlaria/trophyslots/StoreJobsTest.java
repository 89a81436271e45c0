/*
 * Robolectric tests for in-app purchases. loadProducts joins GdmServer's products with the test
 * store's prices. purchaseProduct opens the store's purchase screen, and the test feeds its result
 * back to the activity so the purchase is validated, tracked and reported to the game. The test
 * store keeps its paying switch, prices and owned purchases in static fields shared by every
 * IabHelper, so freshStore resets the switch and price first. buy returns only once a native
 * callback is logged.
 */
package com.fenlaria.trophyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.util.IabException;
import com.android.vending.billing.util.IabHelper;
import com.fenlaria.slots.AndroidUtils;
import com.fenlaria.slots.Async;
import com.fenlaria.slots.GoogleBilling;
import com.fenlaria.slots.ProductModel;

import gdm.GdmServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Products, purchases and their consumption through the store stand-in. */
public class StoreJobsTest extends GameTest
{
    /**
     * Passed with each purchase; validation reads the balance as a number.
     */
    private static final String PLAYER = "playerId=1&balance=500&level=3";

    @Before
    public void freshStore() throws Exception
    {
        // The billing that loadProducts makes lives as long as the process: one per test here.
        Field billing = AndroidUtils.class.getDeclaredField("googleBilling");
        billing.setAccessible(true);
        // Clearing the static makes the next loadProducts build a new billing with its own helper.
        billing.set(null, null);
        IabHelper.setPaying(false);
        // Only coins_small has a price, so coins_big's price field stays empty in the product
        // list.
        IabHelper.setPrice("coins_small", "$0.99");
    }

    /** Buys through the store's purchase screen, whose result Android hands to the activity. */
    private void buy(String sku, int resultCode) throws InterruptedException
    {
        // 11 and 22 come back first in the purchase callback.
        AndroidUtils.purchaseProduct(11, 22, sku, PLAYER);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IabHelper.PURCHASE_ACTION, screen.intent.getAction());
        // receiveResult delivers to the activity's onActivityResult, which hands the result to the
        // helper that launched the screen.
        shadowOf(activity).receiveResult(screen.intent, resultCode, new Intent());
        waitFor(() -> !log("game").isEmpty());
    }

    private boolean storeOwns(String sku) throws IabException
    {
        // A separate helper sees the same static owned map, so it reports what any helper holds.
        IabHelper store = new IabHelper(activity, "key");
        store.startSetup();
        return store.queryInventory(false, Arrays.asList(sku)).getPurchase(sku) != null;
    }

    @Test
    public void productsCarryStorePricesAndOwnedPurchasesAreConsumed() throws Exception
    {
        // The ninth field is the store price, empty for coins_big, and the last is NONE or SALE.
        assertEquals("p1;Small;1000 coins;coins_small;1000;0;1000;1;$0.99;NONE|"
                + "p2;Big;12000 coins;coins_big;10000;20;12000;2;;SALE|", AndroidUtils.loadProducts("1", "key"));
        IabHelper.setPaying(true);
        buy("coins_big", Activity.RESULT_OK);
        assertTrue(storeOwns("coins_big"));

        AndroidUtils.loadProducts("1", "key");
        // Loading products again consumes purchases still owned, so coins_big is gone.
        assertFalse(storeOwns("coins_big"));
    }

    @Test
    public void productsAreAnErrorWhenRejectedUnreadableOrTheStoreIsNotSetUp() throws Exception
    {
        // "999" is refused by the server, and the empty key fails store setup. Both give "ERROR",
        // as does the stopped server below.
        assertEquals("ERROR", AndroidUtils.loadProducts("999", "key"));
        assertEquals("ERROR", AndroidUtils.loadProducts("1", ""));
        GdmServer.stop();
        try
        {
            assertEquals("ERROR", AndroidUtils.loadProducts("1", "key"));
        } finally
        {
            GdmServer.start();
        }
    }

    @Test
    public void paidPurchaseIsValidatedTrackedAtItsUsdPriceAndReported() throws Exception
    {
        AndroidUtils.loadProducts("1", "key");
        IabHelper.setPaying(true);
        buy("coins_small", Activity.RESULT_OK);
        assertEquals(Arrays.asList("nativeInAppPurchaseCallback 11 22 OK;coins_small"), log("game"));
        // The "$0.99" store price is tracked as 0.99 USD.
        assertTrue(log("MAT").contains("trackAction purchase 0.99 USD"));
    }

    @Test
    public void unpaidOrCancelledPurchaseFails() throws Exception
    {
        AndroidUtils.loadProducts("1", "key");
        // RESULT_OK is not enough while the store is not paying, and a cancelled screen fails even
        // when it is.
        buy("coins_small", Activity.RESULT_OK);
        IabHelper.setPaying(true);
        buy("coins_big", Activity.RESULT_CANCELED);
        assertEquals(Arrays.asList("nativeInAppPurchaseCallback 11 22 Failed;coins_small",
                "nativeInAppPurchaseCallback 11 22 Failed;coins_big"), log("game"));
    }

    @Test
    public void purchaseThatTheServerRefusesFails() throws Exception
    {
        AndroidUtils.loadProducts("1", "key");
        IabHelper.setPaying(true);
        // The store is paid, but the server refuses validation of the unknown SKU, so the game
        // gets Failed and nothing is tracked.
        buy("coins_unknown", Activity.RESULT_OK);
        assertEquals(Arrays.asList("nativeInAppPurchaseCallback 11 22 Failed;coins_unknown"), log("game"));
        assertFalse(log("MAT").toString().contains("purchase"));
    }

    @Test
    public void validationFailsOnANonNumericBalance()
    {
        AndroidUtils.loadProducts("1", "key");
        // A balance that is not a number makes validation return false.
        assertFalse(AndroidUtils.gdmValidatePurchase("{\"orderId\":\"o1\",\"packageName\":\"p\","
                + "\"productId\":\"coins_small\",\"purchaseToken\":\"t1\"}", "playerId=1&balance=lots&level=3"));
    }

    @Test
    public void consumedPurchaseLeavesTheStoreAndStopDisposesIt() throws Exception
    {
        AndroidUtils.loadProducts("1", "key");
        IabHelper.setPaying(true);
        buy("coins_small", Activity.RESULT_OK);
        AndroidUtils.consumePurchase("coins_small");
        assertFalse(storeOwns("coins_small"));

        // A separate GoogleBilling, so stopping it leaves AndroidUtils' own billing untouched.
        GoogleBilling billing = GoogleBilling.create(activity);
        billing.loadPriceForProducts("key", new ArrayList<ProductModel>());
        IabHelper helper = billing.iabHelper;
        billing.stop();
        assertNull(billing.iabHelper);
        try
        {
            // The disposed helper is no longer set up, so the query must throw.
            helper.queryInventory(false, new ArrayList<String>());
            fail("a disposed helper still answers");
        } catch (IabException expected)
        {
        }
    }

    @Test
    public void asyncTaskThatThrowsEndsInOnErrorNotWhenComplete() throws Exception
    {
        List<Object> ends = new ArrayList<>();
        IOException failure = new IOException("no network");
        Async.<Boolean>run(() -> { throw failure; })
                .whenComplete(ok -> ends.add("complete"))
                .onError(e -> ends.add(e))
                .execute();
        waitFor(() -> !ends.isEmpty());
        // Only onError runs, with the same exception, and whenComplete is skipped.
        assertEquals(Arrays.asList(failure), ends);
    }
}
