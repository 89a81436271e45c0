/*
 * Robolectric tests that call AndroidUtils' static entry points as the native game would. They run
 * against the TrophySlots activity that GameTest starts, and they check effects through Android
 * shadows or through the messages logged under each tag. Network jobs use a throwaway loopback
 * HTTP server or GdmServer. Background work is awaited with waitFor, and dialog clicks idle the
 * main looper so callbacks land before the asserts. log("game") lists the native callbacks in the
 * order they were made.
 */
package com.fenlaria.trophyslots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.view.Display;
import android.webkit.WebView;

import com.fenlaria.slots.AndroidUtils;
import com.fenlaria.slots.MyWebView;
import com.fenlaria.slots.NotificationReceiver;
import com.sun.net.httpserver.HttpServer;

import gdm.GdmServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** What the native game asks of the device through AndroidUtils. */
public class DeviceJobsTest extends GameTest
{
    @Test
    public void dataFromUrlFollowsOneRedirectAndIsEmptyOnAnyFailure() throws Exception
    {
        // Port 0 lets the system pick a free port, read back on the next line.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "reels".getBytes("UTF-8");
            // /file answers 200 with the body "reels", /missing answers 404, and every other path
            // answers a 302 redirect.
            int status = path.equals("/file") ? 200 : path.equals("/missing") ? 404 : 302;
            // /twice redirects to /once, which redirects again to /file, so it takes two hops.
            // Every other redirect goes straight to /file.
            exchange.getResponseHeaders().add("Location", base + (path.equals("/twice") ? "/once" : "/file"));
            // With HttpServer a length of -1 means no body is sent, which is used for the 404 and
            // the redirects.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            exchange.getResponseBody().write(status == 200 ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        try
        {
            assertEquals("reels", new String(AndroidUtils.getDataFromUrl(base + "/file"), "UTF-8"));
            assertEquals("reels", new String(AndroidUtils.getDataFromUrl(base + "/once"), "UTF-8"));
            // /twice needs two hops, so the empty result shows that getDataFromUrl follows at most
            // one redirect.
            assertEquals(0, AndroidUtils.getDataFromUrl(base + "/twice").length);
            assertEquals(0, AndroidUtils.getDataFromUrl(base + "/missing").length);
            // A malformed URL also yields an empty array rather than an exception.
            assertEquals(0, AndroidUtils.getDataFromUrl("not a url").length);
        } finally
        {
            // The server is stopped in finally so a failed assert still frees its thread and port.
            server.stop(0);
        }
    }

    @Test
    public void gameResourceIsSavedWithProgressAndCompletionReported() throws Exception
    {
        String base = GdmServer.start();
        // The first number is echoed by the completion callback and the second by the progress
        // callback, as the expected log shows.
        AndroidUtils.gdmDownloadResourceForGame(5, 6, "fruits", base + "ts-lb/fruits.dat");
        waitFor(() -> log("game").toString().contains("CompleteCallback"));
        String saved = new File(activity.getFilesDir(), "fruits").getAbsolutePath();
        // Exactly one progress line at 100 comes before completion. The saved path is the files
        // folder plus the game name, as DownloadFile builds it.
        assertEquals(Arrays.asList("nativeDownloadResourceProgressCallback 6 fruits 100",
                "nativeDownloadResourceCompleteCallback 5 fruits " + saved), log("game"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/tsstg/fruits.dat")),
                Files.readAllBytes(Paths.get(saved)));
    }

    @Test
    public void failedResourceDownloadCompletesWithAnEmptyPath() throws Exception
    {
        // A missing file makes DownloadFile catch and return "", so the completion line ends in a
        // space with no path, and no progress is logged.
        AndroidUtils.gdmDownloadResourceForGame(5, 6, "pirates", GdmServer.start() + "tsstg/none.dat");
        waitFor(() -> !log("game").isEmpty());
        assertEquals(Arrays.asList("nativeDownloadResourceCompleteCallback 5 pirates "), log("game"));
    }

    @Test
    public void notificationIsSetCancelledAndPostedToOpenTheGame()
    {
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        long at = System.currentTimeMillis() / 1000 + 3600;
        AndroidUtils.addNotification(at, "Play", "Free spins");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // addNotification takes seconds, and the alarm is set at that value times 1000 in
        // milliseconds.
        assertEquals(at, alarm.getTriggerAtMs() / 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());

        // Shadow alarms never fire, so the receiver is run by hand with the Intent the alarm would
        // deliver.
        new NotificationReceiver().onReceive(activity, fired);
        Notification posted = shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("Play", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Free spins", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, posted.getSmallIcon().getResId());
        // The pattern waits 0 ms, vibrates 200, pauses 100 and vibrates 200.
        assertArrayEquals(new long[] {0, 200, 100, 200}, posted.vibrate);
        assertTrue((posted.defaults & Notification.DEFAULT_SOUND) != 0);
        assertEquals(TrophySlots.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        AndroidUtils.removeNotification();
        // No alarm is left, so removeNotification cancels the pending alarm set above.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void alertAndOptionButtonsReportTheirIndex()
    {
        AndroidUtils.showAlertView(7, "Big win", "You won 500");
        click(AlertDialog.BUTTON_POSITIVE);
        AndroidUtils.showOptionView(8, "Buy", "More coins?", "Yes", "No");
        click(AlertDialog.BUTTON_POSITIVE);
        AndroidUtils.showOptionView(9, "Buy", "More coins?", "Yes", "No");
        click(AlertDialog.BUTTON_NEGATIVE);
        // The single button of an alert reports 0, an option view's positive button 0 and its
        // negative button 1, each with the tag it was opened with.
        assertEquals(Arrays.asList("nativeAlertViewCallback 7 0", "nativeAlertViewCallback 8 0",
                "nativeAlertViewCallback 9 1"), log("game"));
    }

    private static void click(int button)
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // A dialog button's effect is posted to the main looper, so idling runs it before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webViewOpensOutsideOrInsideAndCloses() throws Exception
    {
        String url = GdmServer.start() + "news.html";
        // true sends the URL to any app that can view it, and false opens MyWebView instead.
        AndroidUtils.showWebView(url, true);
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(url, outside.getDataString());

        AndroidUtils.showWebView(url, false);
        // The captured Intent is built into a real MyWebView so its own reading of the "url" extra
        // is tested.
        MyWebView page = Robolectric.buildActivity(MyWebView.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.closeButton).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void mailComposerIsAChooserForTheMail()
    {
        // Arguments are subject, body and recipient, in that order.
        AndroidUtils.showMailComposer("Join me", "Come and spin", "friend@example.com");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"friend@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Join me", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come and spin", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void soundEffectsArePreloadedOneByOne()
    {
        // The names arrive as one ";"-separated string and are preloaded in that order.
        AndroidUtils.preloadSoundEffects("spin.wav;win.wav");
        assertEquals(Arrays.asList("preloadEffect spin.wav", "preloadEffect win.wav"), log("cocos2d"));
    }

    @Test
    public void deviceFacts()
    {
        assertTrue(AndroidUtils.checkInternetReachable());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network the check answers false.
        assertFalse(AndroidUtils.checkInternetReachable());

        // Each call makes a new random UUID, so two calls differ.
        assertNotEquals(UUID.fromString(AndroidUtils.getUUID()), UUID.fromString(AndroidUtils.getUUID()));
        assertEquals("1.0", AndroidUtils.getBundleVersion());

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        assertEquals("0a:1b:2c:3d:4e:5f", AndroidUtils.getMacAddress());
    }

    @Test
    public void analyticsEventsReachFlurryAndFacebookWithTheDeviceAdded()
    {
        AndroidUtils.logAnalyticsEvent("spin", "bet=10&lines=5");
        AndroidUtils.logAnalyticsTimedEvent("bonus", "round=2");
        AndroidUtils.endAnalyticsTimedEvent("bonus");

        Display display = activity.getWindowManager().getDefaultDisplay();
        String device = "device_name=" + Build.MODEL + ", os_version=" + Build.VERSION.RELEASE
                + ", screen_size=" + display.getWidth() + "x" + display.getHeight();
        // The expected maps are the device string with the event's own parameters spliced where
        // the logged map prints them: bet first, lines after device_name and round before
        // screen_size.
        assertEquals(Arrays.asList("onStartSession " + activity.getString(R.string.flurry_app_key),
                "logEvent spin {bet=10, " + device.replace(", os", ", lines=5, os") + "} timed=false",
                "logEvent bonus {" + device.replace(", screen", ", round=2, screen") + "} timed=true",
                "endTimedEvent bonus"), log("Flurry"));
        // Facebook receives the same timed event with the device keys but no timed flag.
        assertTrue(log("Facebook").contains("logEvent bonus {" + device.replace(", screen", ", round=2, screen") + "}"));
    }

    @Test
    public void friendRequestsAndActivityResultsReachEziSocial()
    {
        AndroidUtils.sendRequestToFriends(4, "p1,p2", 2, "Join", "Play with me");
        // The request code passes through unchanged, and RESULT_OK is logged as its value, -1.
        activity.onActivityResult(64206, Activity.RESULT_OK, null);
        assertTrue(log("EziSocial").containsAll(Arrays.asList("sendRequestToFriends 4 p1,p2 2 Join Play with me",
                "onActivityResult 64206 -1")));
    }
}
