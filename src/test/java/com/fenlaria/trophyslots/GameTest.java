/*
 * Base for these Robolectric tests. Before each test it starts GdmServer, then builds TrophySlots
 * through setup, keeping the controller for later lifecycle steps such as pause and stop and the
 * activity for calls and shadows. Subclasses read what was logged through log and wait for results
 * posted to the main looper through waitFor.
 */
package com.fenlaria.trophyslots;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gdm.GdmServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does (MyApplication, then TrophySlots created, started and resumed),
 * with the GDM server stand-in running, and reads what the stand-ins log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
    protected ActivityController<TrophySlots> controller;
    protected TrophySlots activity;

    @Before
    public void startGame() throws Exception
    {
        // start can be called again later and returns the server's base URL, which tests use to
        // build request URLs.
        GdmServer.start();
        controller = Robolectric.buildActivity(TrophySlots.class).setup();
        activity = controller.get();
    }

    /** The messages logged under a tag; "game" is what the libgame stand-in was told. */
    protected static List<String> log(String tag)
    {
        // A copy of the message texts only, in logging order. It is empty when nothing used the
        // tag.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the main looper until done holds, as background work posts its results there. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        // Gives up silently after 1000 rounds of 10 ms, about ten seconds, so a result that never
        // arrives surfaces as the caller's failed assertion.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); ++i)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
