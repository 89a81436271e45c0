/*
 * Robolectric tests of the launch. Building TrophySlots through GameTest must start each service
 * once with the keys from the app's string resources, each tag logging in the order checked.
 * Pausing then stopping must end the Flurry session. NoKeySlots, a SlotActivityBase with no Flurry
 * key, shows that the launch then opens an error dialog and still starts the session.
 */
package com.fenlaria.trophyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.fenlaria.slots.SlotActivityBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch; also the start that the README gives. */
public class TrophySlotsTest extends GameTest
{
    @Test
    public void launchStartsEachServiceWithItsKeysAndStopEndsTheSession()
    {
        assertEquals(Arrays.asList("takeOff " + activity.getString(R.string.test_flight_app_token)),
                log("TestFlight"));
        assertEquals(Arrays.asList("init " + activity.getString(R.string.mat_advertiser_id) + " "
                + activity.getString(R.string.mat_conversion_key), "trackInstall", "trackAction open"),
                log("MAT"));
        assertEquals(Arrays.asList("setApplicationId " + activity.getString(R.string.app_facebook_id),
                "initialize " + TrophySlots.class.getName() + " true"), log("EziSocial"));
        assertEquals(Arrays.asList("onStartSession " + activity.getString(R.string.flurry_app_key)),
                log("Flurry"));
        assertTrue(log("Facebook").contains("activateApp " + activity.getPackageName()));

        // Paused before stopped, as Android does.
        controller.pause().stop();
        // Index 1, because index 0 is the launch's onStartSession.
        assertEquals("onEndSession", log("Flurry").get(1));
    }

    /** An activity that sets no Flurry key. */
    public static class NoKeySlots extends SlotActivityBase
    {
        @Override
        public String getServerUrl(String baseUrl)
        {
            // Returns the base URL unchanged.
            return baseUrl;
        }
    }

    @Test
    public void missingFlurryKeySaysSoAndStillStartsTheSession()
    {
        Robolectric.buildActivity(NoKeySlots.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops", shadowOf(dialog).getTitle().toString());
        assertEquals("Flurry app key missing", shadowOf(dialog).getMessage().toString());
        // Index 0 is the GameTest activity's own start. The trailing space shows this session
        // started with an empty key.
        assertEquals("onStartSession ", log("Flurry").get(1));
    }
}
