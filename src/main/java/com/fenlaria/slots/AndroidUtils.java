/*
 * Static bridge that the native game layer calls for Android services: network checks, device
 * details, dialogs, email, sound preloading, HTTP downloads, alarm-based notifications,
 * game-server requests, in-app purchases and analytics. Most server calls take and return
 * ampersand-separated key=value strings, and REST endpoints are reached by turning those strings
 * into JSON and reading fields back out by dotted path. Results that arrive later (dialog buttons,
 * resource downloads, purchases) go back through the native callback methods, carrying the opaque
 * callback address the caller supplied. Every method reaches Android through
 * Cocos2dxActivity.currentActivity(), and server URLs are built from a base URL read once from
 * native code. The billing helper is created lazily by loadProducts, so purchase and consume calls
 * depend on that having run first.
 */
package com.fenlaria.slots;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;

import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.ezibyte.social.EziSocialManager;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidUtils
{
    /**
     * Base server URL, filled once by the static initializer. It is passed through the activity's
     * getServerUrl before use, except in gdmLanguageXml, which uses it directly.
     */
    private static String serverUrl = "";

    /**
     * Lazily filled caches for the default analytics parameters. An empty string means not yet
     * computed, so each is read from the system at most once per process.
     */
    private static String androidVersion = "";
    private static String deviceName = "";
    private static String screenSize = "";
    /**
     * Created on the first successful loadProducts call and reused afterwards. purchaseProduct,
     * consumePurchase and gdmValidatePurchase dereference it without a null check, while
     * handleActivityResult skips the call when it is null.
     */
    private static GoogleBilling googleBilling;

    /**
     * Receives every analytics event alongside FlurryAgent. It must be set through
     * setFBEventsLogger before the first logAnalyticsEvent or logAnalyticsTimedEvent call, because
     * those methods use it unconditionally.
     */
    private static AppEventsLogger fbEventsLogger;

    /**
     * Calling a native method during class initialization requires the native library to be loaded
     * before this class is first touched; otherwise initialization fails with an
     * UnsatisfiedLinkError.
     */
    static
    {
        serverUrl = nativeGetServiceBaseUrl();
    }

    public static void setFBEventsLogger(AppEventsLogger fbEventsLogger)
    {
        AndroidUtils.fbEventsLogger = fbEventsLogger;
    }

    /**
     * Reports true only when an active network exists and is both available and connected; a
     * missing active network counts as unreachable.
     */
    public static boolean checkInternetReachable()
    {
        // Check internet reachability
        ConnectivityManager conMgr = (ConnectivityManager) Cocos2dxActivity
                .currentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo() is queried up to three times, and the null check comes first, so
        // the later calls are reached only when the first returned an object.
        return !(conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo()
                .isAvailable() || !conMgr.getActiveNetworkInfo().isConnected());
    }

    /**
     * A new random UUID on every call; nothing is stored, so two calls never share an identifier.
     */
    public static String getUUID()
    {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the app's versionName, or the literal "Unknown" when the package manager cannot find
     * the running package.
     */
    public static String getBundleVersion()
    {
        String version = "Unknown";
        try
        {
            String packageName = Cocos2dxActivity.currentActivity()
                    .getPackageName();
            PackageInfo pInfo = Cocos2dxActivity.currentActivity()
                    .getPackageManager().getPackageInfo(packageName, 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
        }
        return version;
    }

    /**
     * Returns the MAC address that WifiInfo reports for the current Wi-Fi connection. It is used
     * as the device identifier in gdmInit and gdmValidatePurchase.
     */
    public static String getMacAddress()
    {
        WifiManager wifiManager = (WifiManager) Cocos2dxActivity
                .currentActivity().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        return wInfo.getMacAddress();
    }

    // ----- web view -----
    public static void showWebView(String url, boolean openInBrowser)
    {
        ((SlotActivityBase) Cocos2dxActivity.currentActivity()).showWebView(
                url, openInBrowser);
    }

    // ----- email -----
    public static void showMailComposer(String subject, String message,
            String email)
    {
        // Builds a send intent for a single recipient. EXTRA_EMAIL expects a String array, which
        // is why the one address is wrapped.
        Intent i = new Intent(Intent.ACTION_SEND);

        String[] emails = { email };
        i.putExtra(Intent.EXTRA_EMAIL, emails);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, message);
        i.putExtra(Intent.EXTRA_CC, "");
        i.setType("text/html");
        // Wrapping the intent in a chooser lets the user pick a mail app each time, under the
        // title "Send mail".
        Cocos2dxActivity.currentActivity().startActivity(
                Intent.createChooser(i, "Send mail"));
    }

    // ----- sound effects -----
    public static void preloadSoundEffects(String soundEffectFiles)
    {
        // The input is a semicolon-separated list of effect files; "a.wav;b.wav" preloads two
        // effects. An empty input still yields one empty name, which is passed on to
        // preloadEffect.
        String[] files = soundEffectFiles.split(";");
        for (String file : files)
        {
            Cocos2dxHelper.preloadEffect(file);
        }
    }

    // ----- alert view -----
    public static void showAlertView(final long callbackAddress,
            final String title, final String message)
    {
        // Dialogs must be built and shown on the UI thread, so the work is posted there and this
        // method returns before the user answers.
        Cocos2dxActivity.currentActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        Cocos2dxActivity.currentActivity()).setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Button index 0 tells native code that OK was pressed. Dismissing
                                // the dialog without tapping a button sends no callback, because
                                // no cancel listener is set.
                                nativeAlertViewCallback(callbackAddress, 0);
                            }
                        });
                dialogBuilder.create().show();
            }
        });
    }

    /**
     * Two-button variant of showAlertView. The first title becomes the positive button and reports
     * index 0; the second becomes the negative button and reports index 1.
     */
    public static void showOptionView(final long callbackAddress,
            final String title, final String message,
            final String button1Title, final String button2Title)
    {
        Cocos2dxActivity.currentActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        Cocos2dxActivity.currentActivity()).setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(button1Title, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                nativeAlertViewCallback(callbackAddress, 0);
                            }
                        })
                        .setNegativeButton(button2Title, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                nativeAlertViewCallback(callbackAddress, 1);
                            }
                        });
                dialogBuilder.create().show();
            }
        });
    }

    // ----- download -----

    public static byte[] getDataFromUrl(String urlStr)
    {
        // Fetches a URL with GET and returns the body bytes, or an empty array on any non-200
        // final status or any exception. Callers therefore cannot tell an empty body apart from a
        // failure.
        HttpURLConnection httpConnection = null;
        try
        {
            URL url = new URL(urlStr);
            httpConnection = (HttpURLConnection) url.openConnection();
            // Automatic redirects are off, so the status check below sees 301, 302 and 303 itself
            // and follows at most one hop by hand.
            httpConnection.setInstanceFollowRedirects(false);
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();

            boolean needRedirect = false;
            int status = httpConnection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
            {
                if (status == HttpURLConnection.HTTP_MOVED_TEMP
                        || status == HttpURLConnection.HTTP_MOVED_PERM
                        || status == HttpURLConnection.HTTP_SEE_OTHER)
                    needRedirect = true;
            }

            if (needRedirect)
            {
                String newUrl = httpConnection.getHeaderField("Location");
                httpConnection.disconnect();

                // The replacement connection also has automatic redirects off. A second redirect
                // therefore ends with a non-200 status and an empty result, and a missing Location
                // header makes new URL throw, which also returns an empty array.
                httpConnection = (HttpURLConnection) new URL(newUrl)
                        .openConnection();
                httpConnection.setInstanceFollowRedirects(false);
            }

            // For the redirected connection, getResponseCode() opens the connection implicitly, so
            // no explicit connect call is needed here.
            if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                return new byte[0];
            }

            // Read the response body
            InputStream input = httpConnection.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The body is copied in 10 KB chunks until read reports end of stream (-1). A
            // zero-length read also stops the loop.
            byte[] buffer = new byte[10240];
            int n;
            while (true)
            {
                n = input.read(buffer, 0, buffer.length);
                if (n <= 0)
                {
                    break;
                }
                baos.write(buffer, 0, n);
            }

            return baos.toByteArray();

        } catch (Exception e)
        {
            return new byte[0];
        } finally
        {
            // Disconnecting also closes the response stream, whichever way the method ends.
            if (httpConnection != null)
            {
                httpConnection.disconnect();
            }
        }
    }

    // ----- notification -----

    public static void addNotification(long secondsFromNow, String alertAction,
            String alertBody)
    {
        // Schedules a one-shot alarm that broadcasts to NotificationReceiver, passing the title,
        // the message and the class name of the current activity as extras.
        Cocos2dxActivity context = Cocos2dxActivity.currentActivity();
        Intent myIntent = new Intent(context.getApplication(),
                NotificationReceiver.class);
        myIntent.putExtra("title", alertAction);
        myIntent.putExtra("message", alertBody);
        myIntent.putExtra("activityClassName", context.getClass().getName());
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent
        // and refreshes its extras. The AlarmManager.set call then replaces any earlier pending
        // alarm, so at most one notification is scheduled at a time.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context.getApplication(), 0, myIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        long millisNow = System.currentTimeMillis();
        calendar.setTimeInMillis(millisNow);
        // The offset added is secondsFromNow minus the current epoch second, so the alarm time
        // lands at epoch second secondsFromNow. For example, now = 1,000,000,000,500 ms and an
        // argument of 1,000,000,100 give an offset of 100 seconds. The difference is cast to int
        // before it is added.
        calendar.add(Calendar.SECOND,
                (int) (secondsFromNow - (millisNow / 1000)));

        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                pendingIntent);
    }

    /**
     * Cancels the alarm set by addNotification. PendingIntent matching compares the target
     * component and request code, not the extras or the creating context, so this intent matches
     * the scheduled one.
     */
    public static void removeNotification()
    {
        Cocos2dxActivity context = Cocos2dxActivity.currentActivity();
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, NotificationReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                myIntent, 0);

        try
        {
            am.cancel(pending);
        } catch (Exception e)
        {
            MyLog.e("NYX", "AlarmManager update was not canceled. "
                    + e.toString());
        }
    }

    // ----- gdm requests -----

    public static String gdmConnectPlayer(String parameterString)
    {
        // Two-step login. It posts the player parameters to the connectplayer REST endpoint, then
        // opens a session with the returned player id and the caller's access token, and answers
        // in the key=value format with CMD=OK.
        String response;
        try
        {
            // connect player
            String path = gdmRestURL("connectplayer");
            // Numeric values become JSON numbers, so "playerId=42&accessToken=abc" is sent as
            // {"playerId":42,"accessToken":"abc"}.
            String requestJson = parameterStringToJsonString(parameterString);
            String connectPlayerResponseString = sendPostMessageJson(path,
                    requestJson);
            // If the send fails, the request helper returns a plain failure sentence instead of
            // JSON. Parsing it here throws JSONException, which ends in "CMD=ERROR&TYPE=Invalid
            // JSON".
            JSONObject connectPlayerResponseJson = new JSONObject(
                    connectPlayerResponseString);

            String newPlayerCreated = getFromJson(connectPlayerResponseJson,
                    "accepted");
            String playerId = getFromJson(connectPlayerResponseJson,
                    "player.id");
            String name = getFromJson(connectPlayerResponseJson, "player.name");
            String balance = getFromJson(connectPlayerResponseJson,
                    "player.balance");
            String xp = getFromJson(connectPlayerResponseJson, "player.xp");
            String level = getFromJson(connectPlayerResponseJson, "player.level");
            // facebookId and accessToken are not read from the server response; they are copied
            // from the caller's own parameter string.
            String facebookId = getFromParameterString(parameterString,
                    "facebookId");

            // session
            String accessToken = getFromParameterString(parameterString,
                    "accessToken");

            String sessionParameterString = "playerId=" + playerId + "&"
                    + "accessToken=" + accessToken;

            String sessionRequestString = parameterStringToJsonString(sessionParameterString);
            String sessionResponseString = sendPostMessageJson(
                    gdmRestURL("session"), sessionRequestString);

            String sessionId = getFromJsonString(sessionResponseString,
                    "sessionManagementResponse.sessionId");
            String sessionAppend = getFromJsonString(sessionResponseString,
                    "sessionManagementResponse.sessionAppend");
            // The session token joins the two response fields with an underscore; a sessionId of
            // "abc" and a sessionAppend of "7" give "abc_7".
            String sessionToken = sessionId + "_" + sessionAppend;

            // Values are concatenated without escaping, so a name containing '&' or '=' changes
            // how the receiver splits this string.
            response = "CMD=OK&newPlayerCreated=" + newPlayerCreated + "&"
                    + "playerId=" + playerId + "&" + "name=" + name + "&"
                    + "balance=" + balance + "&" + "xp=" + xp + "&" + "level="
                    + level + "&" + "facebookId=" + facebookId + "&"
                    + "sessionToken=" + sessionToken;
            MyLog.i("NYX", "NYX - gdmConnectPlayer response: " + response);
        } catch (JSONException e)
        {
            response = "CMD=ERROR&TYPE=Invalid JSON";
        }

        return response;
    }

    /**
     * Appends the INIT command, the date data, the OS and app versions and the device id to the
     * caller's parameters, then posts the result to the tools endpoint.
     */
    public static String gdmInit(String parameterString)
    {
        // DATA is the date as yyyy-MM-dd followed by two sub-categories,
        // which can be none
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(new Date());
        String data = dateStr + ";none;none";
        String osVersion = getAndroidVersion();
        String appVersion = getBundleVersion();
        String deviceId = getMacAddress();
        // The caller's string is extended with a leading '&', so an empty input produces a string
        // that begins with "&CMD=INIT".
        parameterString += "&CMD=INIT&DATA=" + data + "&OS=Android&OS_VERSION="
                + osVersion + "&APP_VERSION=" + appVersion + "&DEVICE_ID="
                + deviceId;
        MyLog.i("NYX", "NYX - gdmInit parameterString: " + parameterString);
        String response = sendPostMessage(gdmToolURL(), parameterString);
        // The request helpers turn IOExceptions into a failure sentence, so this null branch
        // covers only a null result from GDMMessenger itself.
        if (response == null)
        {
            response = "CMD=ERROR&TYPE=UNKNOWN";
        }
        MyLog.i("NYX", "NYX - gdmInit response: " + response);
        return response;
    }

    /**
     * The parameter string is ignored. The language file is fetched from the raw serverUrl rather
     * than through the activity's getServerUrl, unlike the REST, tool and proxy helpers.
     */
    public static String gdmLanguageXml(String parameterString)
    {
        return sendGetMessage(serverUrl + "languages/en/language.xml", "");
    }

	/**
	 * Posts the caller's parameters unchanged to the tools endpoint, with the same null-to-error
	 * fallback as gdmInit.
	 */
	public static String gdmLeaderboard(String parameterString)
	{
		String response = sendPostMessage(gdmToolURL(), parameterString);
		if (response == null)
		{
			response = "CMD=ERROR&TYPE=UNKNOWN";
		}
		MyLog.i("NYX", "NYX - gdmLeaderboard response: " + response);
		return response;
	}

    /**
     * gdmInitGame, gdmBet and gdmFreeGame post their parameters unchanged to the proxy endpoint;
     * gdmLeaderboard, gdmRecordInvitedFriendsRequest and gdmTimeBonus use the tools endpoint
     * instead.
     */
    public static String gdmInitGame(String parameterString)
    {
        String response = sendPostMessage(gdmProxyURL(), parameterString);
        if (response == null)
        {
            response = "CMD=ERROR&TYPE=UNKNOWN";
        }
        MyLog.i("NYX", "NYX - gdmInitGame response: " + response);
        return response;
    }

    public static String gdmBet(String parameterString)
    {
        String response = sendPostMessage(gdmProxyURL(), parameterString);
        if (response == null)
        {
            response = "CMD=ERROR&TYPE=UNKNOWN";
        }
        MyLog.i("NYX", "NYX - gdmBet response: " + response);
        return response;
    }

    public static String gdmFreeGame(String parameterString)
    {
        String response = sendPostMessage(gdmProxyURL(), parameterString);
        if (response == null)
        {
            response = "CMD=ERROR&TYPE=UNKNOWN";
        }
        MyLog.i("NYX", "NYX - gdmFreeGame response: " + response);
        return response;
    }

    public static String gdmRecordInvitedFriendsRequest(String parameterString)
    {
        String response = sendPostMessage(gdmToolURL(), parameterString);
        if (response == null)
        {
            response = "CMD=ERROR&TYPE=UNKNOWN";
        }
        MyLog.i("NYX", "NYX - gdmRecordInvitedFriendsRequest response: "
                + response);
        return response;
    }

    public static String gdmTimeBonus(String parameterString)
    {
        String response = sendPostMessage(gdmToolURL(), parameterString);
        if (response == null)
        {
            response = "CMD=ERROR&TYPE=UNKNOWN";
        }
        MyLog.i("NYX", "NYX - gdmTimeBonus response: " + response);
        return response;
    }

    /**
     * Converts the JSON resource list into "CMD=RV&ITEMS=id;name;version;url|...", with a trailing
     * '|' after each item. Any failure, including a response without "accepted" or a false
     * "accepted", leaves the default error string.
     */
    public static String gdmResourceVersions(String parameterString)
    {
        String response = "CMD=ERROR&TYPE=UNKNOWN";
        try
        {
            String jsonString = sendGetMessage(
                    gdmRestURL("mobile_app_resource?thirdPartyType=Android"),
                    parameterString);
            if (jsonString != null)
            {
                MyLog.i("NYX", "NYX - gdmResourceVersions json: " + jsonString);
                JSONObject json = new JSONObject(jsonString);
                if (json.getBoolean("accepted"))
                {
                    StringBuilder outputParameterString = new StringBuilder();
                    outputParameterString.append("CMD=RV&ITEMS=");

                    JSONArray listJson = json.getJSONArray("arrayList");
                    for (int i = 0; i < listJson.length(); ++i)
                    {
                        JSONObject itemJson = listJson.getJSONObject(i);
                        outputParameterString.append(getFromJson(itemJson, "id"));
                        outputParameterString.append(";");
                        outputParameterString.append(getFromJson(itemJson,
                                "name"));
                        outputParameterString.append(";");
                        outputParameterString.append(getFromJson(itemJson,
                                "version"));
                        outputParameterString.append(";");
                        String url = getFromJson(itemJson, "url");
                        // Each '=' in the URL becomes '#' so the URL cannot add another '=' to the
                        // key=value output. A URL such as "x?a=1" is sent as "x?a#1".
                        if (url.contains("="))
                        {
                            url = url.replace('=', '#');
                        }
                        outputParameterString.append(url);
                        outputParameterString.append("|");
                    }

                    response = outputParameterString.toString();
                }
            }
            // The empty catch below also swallows JSON errors thrown partway through the list, in
            // which case the error default is returned rather than a partial list.
            MyLog.i("NYX", "NYX - gdmResourceVersions response: " + response);
        } catch (Exception e)
        {
        }

        return response;
    }

    /**
     * Returns the image path of the popup with the highest priority, or an empty string when there
     * is none or anything fails.
     */
    public static String gdmGetOfferPopupImageUrl(String parameterString)
    {
        String imageUrl = "";
        try
        {
            String jsonString = sendGetMessage(
                    gdmRestURL("popup?vendor=GOOGLE"), parameterString);
            if (jsonString != null)
            {
                MyLog.i("NYX", "NYX - gdmGetOfferPopupImageUrl json: "
                        + jsonString);
                JSONObject json = new JSONObject(jsonString);
                if (json.getBoolean("accepted"))
                {
                    JSONArray listJson = json.getJSONObject("popupResponse")
                            .getJSONArray("popupList");
                    // Only priorities strictly above the running maximum win, starting from 0.
                    // Entries with priority 0 or below are never chosen, and on a tie the earlier
                    // entry is kept; priorities 3, 5, 5 select the second entry.
                    int maxPriority = 0;
                    for (int i = 0; i < listJson.length(); ++i)
                    {
                        JSONObject itemJson = listJson.getJSONObject(i);
                        int priority = itemJson.getInt("priority");
                        if (priority > maxPriority)
                        {
                            maxPriority = priority;
                            imageUrl = itemJson.getJSONObject("popupImage")
                                    .getString("path");
                            // A single leading slash is removed, so "/img/a.png" becomes
                            // "img/a.png".
                            if (imageUrl.startsWith("/"))
                            {
                                imageUrl = imageUrl.substring(1);
                            }
                        }
                    }
                }
            }
        } catch (Exception e)
        {
        }

        return imageUrl;
    }

    // ----- download game resources -----
    public static void gdmDownloadResourceForGame(
            final long completeCallbackAddress,
            final long progressCallbackAddress, final String gameName,
            String resourceUrlString)
    {
        // The "ts-lb" substring in the URL is rewritten to "tsstg" before the download starts.
        if(resourceUrlString.contains("ts-lb"))
        {
            resourceUrlString = resourceUrlString.replace("ts-lb", "tsstg");
        }
        MyLog.d("NYX - gdmDownloadResourceForGame", "Url: "+resourceUrlString);
        // DownloadFile is started with execute, and its progress and completion events are
        // forwarded to native code with the game name, so one callback pair can serve several
        // games.
        DownloadFile df = new DownloadFile(gameName, new DownloadFileListener()
        {
            @Override
            public void onReportProgress(int percentage)
            {
                nativeDownloadResourceProgressCallback(progressCallbackAddress,
                        gameName, percentage);
            }

            @Override
            public void onComplete(String result)
            {
                nativeDownloadResourceCompleteCallback(
                        completeCallbackAddress, gameName, result);
            }
        });
        df.execute(resourceUrlString);
    }

    // ----- products -----

    public static String loadProducts(String playerId, String appKey)
    {
        // Requests the product list, fills in store prices through GoogleBilling, and returns each
        // product's toString joined by '|' with a trailing '|'. It returns "ERROR" when the server
        // does not accept the request, when price loading fails, or on a JSONException.
        try
        {
            JSONObject myJson = new JSONObject();
            // A null playerId is sent as an empty string so that the key is always present in the
            // request.
            myJson.put("playerId", (playerId == null ? "" : playerId));
            myJson.put("vendor", 2);
            String response = sendPostMessageJson(gdmRestURL("product"),
                    myJson.toString());
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("accepted"))
            {
                List<ProductModel> products = new ArrayList<ProductModel>();
                JSONArray productsArray = json.getJSONObject("productsResponse")
                        .getJSONArray("products");
                for (int i = 0; i < productsArray.length(); ++i)
                {
                    products.add(ProductModel.fromJson(productsArray.getJSONObject(i)));
                }
                // The billing helper is created here on first use and kept in the static field
                // that the purchase methods rely on.
                if (googleBilling == null)
                {
                    googleBilling = GoogleBilling.create(Cocos2dxActivity.currentActivity());
                }
                if (googleBilling.loadPriceForProducts(appKey, products))
                {
                    StringBuilder sb = new StringBuilder();
                    for (ProductModel pm : products)
                    {
                        sb.append(pm.toString());
                        sb.append("|");
                    }
                    MyLog.i("NYX", sb.toString());

                    return sb.toString();

                }
            }
        } catch (JSONException e)
        {
            MyLog.e("NYX", e.toString());
        }

        return "ERROR";
    }

    /**
     * Depends on loadProducts having created googleBilling. The native callback receives "OK;<id>"
     * only when the store purchase succeeds and the server validates it; every other outcome sends
     * "Failed;<id>".
     */
    public static void purchaseProduct(final long callbackAddress, final long callbackTarget, final String appStoreIdentifier, final String userData)
    {
        googleBilling.purchase(appStoreIdentifier, new GoogleBillingListener() {
            @Override
            public void onCompletePurchaseProduct(IabResult result, final Purchase purchase) {

                if(result.isSuccess()) {
                    // Server validation is handed to Async.run; its boolean result, or any
                    // exception it throws, is mapped to the callback strings below.
                    Async.run(new Func<Boolean>() {
                        @Override
                        public Boolean execute() throws Exception {
                            MyLog.i("NYX", "purchase OriginalJson: " + purchase.getOriginalJson());
                            return gdmValidatePurchase(purchase.getOriginalJson(), userData);
                        }
                    }).whenComplete(new Action<Boolean>() {
                        @Override
                        public void execute(Boolean successful) {
                            if (successful) {
                                nativeInAppPurchaseCallback(callbackAddress, callbackTarget,
                                        "OK;" + appStoreIdentifier);
                            } else {
                                nativeInAppPurchaseCallback(callbackAddress, callbackTarget,
                                        "Failed;" + appStoreIdentifier);
                            }
                        }
                    }).onError(new Action<Exception>() {

                        @Override
                        public void execute(Exception error) {
                            nativeInAppPurchaseCallback(callbackAddress, callbackTarget,
                                    "Failed;" + appStoreIdentifier);
                        }
                    }).execute();
                }
                else {
                    nativeInAppPurchaseCallback(callbackAddress, callbackTarget,
                            "Failed;" + appStoreIdentifier);
                }
            }
        });

    }

    /**
     * Rebuilds the store's purchase JSON into the server's validation request and returns true
     * only when the server replies with accepted=true. Any exception, including an unparsable
     * balance or level, is logged and yields false.
     */
    public static boolean gdmValidatePurchase(String json, String userDataString)
    {
        try
        {
            JSONObject tokenJson = new JSONObject(json);

            JSONObject myJson = new JSONObject();
            myJson.put("thirdPartyType", "Android");
            myJson.put("orderId", getFromJson(tokenJson, "orderId"));
            myJson.put("packageName", getFromJson(tokenJson, "packageName"));
            String productId = getFromJson(tokenJson, "productId");
            myJson.put("productId", productId);
            myJson.put("token", getFromJson(tokenJson, "purchaseToken"));
            // Player fields are added only when user data is supplied. Missing balance or level
            // values are sent as 0; for example, "playerId=7&balance=" sends balance 0 and level
            // 0.
            if (userDataString != null && userDataString.length() > 0)
            {
                myJson.put("deviceId", getMacAddress());
                myJson.put("playerId",getFromParameterString(userDataString, "playerId"));
                String balanceString = getFromParameterString(userDataString,
                        "balance");
                if (balanceString.length() > 0)
                {
                    long balance = Long.parseLong(balanceString);
                    myJson.put("balance", balance);
                } else
                {
                    myJson.put("balance", 0);
                }
                String levelString = getFromParameterString(userDataString,
                        "level");
                if (levelString.length() > 0)
                {
                    int level = Integer.parseInt(levelString);
                    myJson.put("level", level);
                } else
                {
                    myJson.put("level", 0);
                }
            }
            String jsonString = myJson.toString();
            MyLog.i("NYX - AndroidUtils",
                    "gdmValidatePurchase - parameter string: " + jsonString);
            String response = sendPostMessageJson(gdmRestURL("androidiapv"),
                    jsonString);
            MyLog.i("NYX - AndroidUtils",
                    "gdmValidatePurchase - response string: " + response);
            if (response != null)
            {
                JSONObject returnJson = new JSONObject(response);
                if (returnJson.getBoolean("accepted"))
                {
                    // After acceptance, the product's price as known to googleBilling is reported
                    // to the activity's purchase tracking before returning.
                    float price = googleBilling.priceForProduct(productId);
                    ((SlotActivityBase)Cocos2dxActivity.currentActivity()).trackPurchase(price);
                    return true;
                }
            }
        } catch (Exception e)
        {
            MyLog.e("NYX - AndroidUtils",
                    "gdmValidatePurchase failed with exception: " + e);
        }

        return false;
    }

    /**
     * Like purchaseProduct, this needs googleBilling to exist, so loadProducts must have run
     * first.
     */
    public static void consumePurchase(String appStoreIdentifier)
    {
        MyLog.i("NYX", "consumePurchase: " + appStoreIdentifier);
        googleBilling.consumePurchase(appStoreIdentifier);
    }

    /**
     * Forwards activity results to the billing helper's IabHelper so purchase flows can finish.
     * Results that arrive before billing exists are dropped.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(googleBilling != null) {
            googleBilling.iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    // social

    public static void sendRequestToFriends(long callback_address, String playerIdsString, int friendsCount, String title, String message)
    {
        // Delegates directly to EziSocialManager with the same arguments, including the native
        // callback address.
        EziSocialManager.sendRequestToFriends(callback_address, playerIdsString, friendsCount, title, message);
    }

    /////////////////////////////////////////////////////////////////////////////
    // analytics

    public static void logAnalyticsEvent(String eventName, String parameterString)
    {
        // Sends the event to FlurryAgent as an untimed event and to the Facebook events logger.
        // Both receive the parsed parameters plus the default device fields.
        MyLog.i("NYX - Analytics", "log logAnalyticsEvent: " + eventName
                + ": " + parameterString);
        Map<String, String> parameterMap = parameterStringToMap(parameterString);
        FlurryAgent.logEvent(eventName, parameterMap, false);
        fbEventsLogger.logEvent(eventName, mapToBundle(parameterMap));
    }

    public static void logAnalyticsTimedEvent(String eventName, String parameterString)
    {
        MyLog.i("NYX - Analytics", "log logAnalyticsTimedEvent: " + eventName
                + ": " + parameterString);
        Map<String, String> parameterMap = parameterStringToMap(parameterString);
        // Passing true starts a Flurry timed event that endAnalyticsTimedEvent closes. The
        // Facebook logger gets an ordinary event, since it has no matching end call here.
        FlurryAgent.logEvent(eventName, parameterMap, true);
        fbEventsLogger.logEvent(eventName, mapToBundle(parameterMap));
    }

    /**
     * Copies every map entry into the Bundle as a string extra, the form the Facebook logger
     * expects for parameters.
     */
    private static Bundle mapToBundle(Map<String, String> map)
    {
        Bundle b = new Bundle();
        for (String key : map.keySet()) {
            b.putString(key, map.get(key));
        }
        return b;
    }

    /**
     * Ends only the Flurry timed event; nothing is sent to the Facebook logger.
     */
    public static void endAnalyticsTimedEvent(String eventName)
    {
        FlurryAgent.endTimedEvent(eventName);
    }

    /**
     * Splits "a=1&b" into {a:"1", b:""} and skips empty segments. Only the first two '='-separated
     * tokens are used, so "x=1=2" maps x to "1", and a repeated key keeps its last value.
     */
    private static Map<String, String> parameterStringToMap(String parameterString)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        String[] params = parameterString.split("&");
        for (String param : params)
        {
            if (param.length() > 0)
            {
                String[] tokens = param.split("=");
                if (tokens.length == 1)
                {
                    map.put(tokens[0], "");
                } else
                {
                    map.put(tokens[0], tokens[1]);
                }
            }
        }

        // add default parameters
        map.put("device_name", getDeviceName());
        // These defaults are added after parsing, so they overwrite any caller parameters with the
        // same names.
        map.put("os_version", getAndroidVersion());
        map.put("screen_size", getScreenSize());
        return map;
    }

    ///////////////////////////////////////////////////////
    // private methods

    private static String sendGetMessage(String path, String data)
    {
        // Returns the server's response text, or on IOException a sentence naming the path and
        // data. Callers either pass that sentence on or fail when parsing it as JSON.
        GDMMessenger messenger = new GDMMessenger();
        String response;
        try
        {
            response = messenger.sendGetMessage(path, data);
            MyLog.i("NYX - Jni-java sendGetMessage", path
                     + "\n"
                     + " response: size:" + response.length());
        } catch (IOException e)
        {
            MyLog.i("NYX - Jni-java sendGetMessage", "Failed with exception: "
                    + e.toString());
            response = "sendGetMessage Failed to send message to path: " + path + "    with data: "+data;
        }
        return response;
    }

    /**
     * Same error handling as sendGetMessage, for form-style POST bodies.
     */
    private static String sendPostMessage(String path, String data)
    {
        GDMMessenger messenger = new GDMMessenger();
        String response;
        try
        {
            response = messenger.sendPostMessage(path, data);
            MyLog.i("NYX - Jni-java sendPostMessage", path + "\n"
                    + "     request: " + data + "\n" + "     response: "
                    + response);
        } catch (IOException e)
        {
            MyLog.i("NYX - Jni-java sendPostMessage", "Failed with exception: "
                    + e.toString());
            response = "sendPostMessage Failed to send message to path: "+path+"    with data: "+data;
        }
        return response;
    }

    /**
     * Same error handling as sendGetMessage, for JSON POST bodies sent to the REST endpoints.
     */
    private static String sendPostMessageJson(String path, String data)
    {
        GDMMessenger messenger = new GDMMessenger();
        String response;
        try
        {
            response = messenger.sendPostMessageJson(path, data);
            MyLog.i("NYX - Jni-java sendPostMessageJson", path + "\n"
                    + "     request: " + data + "\n" + "     response: "
                    + response);
        } catch (IOException e)
        {
            MyLog.i("NYX - Jni-java sendPostMessageJson",
                    "Failed with exception: " + e.toString());
            response = "sendPostMessageJson Failed to send message to path: "
                    + path + "    with data: " + data;
        }
        return response;
    }

    /**
     * Keys without '=' get an empty string. Values that parse as a long become JSON numbers and
     * all others stay strings, so "a=5&b=x&c" gives {"a":5,"b":"x","c":""}. As in
     * parameterStringToMap, anything after a second '=' is dropped.
     */
    private static String parameterStringToJsonString(String parameterString)
            throws JSONException
    {
        String[] params = parameterString.split("&");
        JSONObject jsonObject = new JSONObject();
        for (String param : params)
        {
            if (param.length() > 0)
            {
                String[] token = param.split("=");
                if (token.length == 1)
                {
                    jsonObject.put(token[0], "");
                } else if (isLongInteger(token[1]))
                {
                    jsonObject.put(token[0], Long.parseLong(token[1]));
                } else
                {
                    jsonObject.put(token[0], token[1]);
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * Returns true only when Long.parseLong accepts the whole string. "42" is true, while "4.2",
     * "" and "9223372036854775808" (one past the long maximum) are false, so such values stay
     * strings in JSON.
     */
    public static boolean isLongInteger(String str)
    {
        boolean isLong = false;
        try
        {
            Long.parseLong(str);
            isLong = true;
        } catch (NumberFormatException nfe)
        {
        }
        return isLong;
    }

    /**
     * Parses the string and then reads the dotted path; invalid JSON throws JSONException to the
     * caller.
     */
    private static String getFromJsonString(String jsonString, String element)
            throws JSONException
    {
        JSONObject jsonObject = new JSONObject(jsonString);
        return getFromJson(jsonObject, element);
    }

    /**
     * Walks a dotted path such as "player.id" by descending into "player" and reading "id" as a
     * string. A missing key or a non-object step along the way throws JSONException.
     */
    private static String getFromJson(JSONObject jsonObject, String element)
            throws JSONException
    {
        String[] elements = element.split("\\.");

        // go to the end json
        if (elements.length == 1)
        {
            return jsonObject.getString(element);
        } else
        {
            for (int i = 0; i < elements.length; ++i)
            {
                if (i == elements.length - 1)
                {
                    return jsonObject.getString(elements[i]);
                } else
                {
                    jsonObject = jsonObject.getJSONObject(elements[i]);
                }
            }
        }

        return "";
    }

    private static String getFromParameterString(String parameterString,
            String parameterName) throws JSONException
    {
        // Returns the value of the first segment whose key matches, "" when the key has no '=',
        // and "" when the key is absent. With "a=1&a=2", a resolves to "1".
        String[] params = parameterString.split("&");
        for (String param : params)
        {
            if (param.length() > 0)
            {
                String[] tokens = param.split("=");
                if (tokens[0].equals(parameterName))
                {
                    return (tokens.length == 1 ? "" : tokens[1]);
                }
            }
        }
        return "";
    }

    /**
     * Avoids repeating the manufacturer when the model already starts with it. Manufacturer "Acme"
     * with model "Acme X1" gives "Acme X1", while "Acme" with "X1" also gives "Acme X1".
     */
    private static String getDeviceName()
    {
        if (deviceName == null || deviceName.length() == 0)
        {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer))
            {
                deviceName = model;
            } else
            {
                deviceName = manufacturer + " " + model;
            }
        }
        return deviceName;
    }

    private static String getAndroidVersion()
    {
        if (androidVersion == null || androidVersion.length() == 0)
        {
            androidVersion = Build.VERSION.RELEASE;
        }
        return androidVersion;
    }

    /**
     * Computed once from the default display, for example "1080x1920", and cached. Later
     * orientation or display changes are not reflected.
     */
    private static String getScreenSize()
    {
        if (screenSize == null || screenSize.length() == 0)
        {
            Display display = Cocos2dxActivity.currentActivity()
                    .getWindowManager().getDefaultDisplay();
            screenSize = display.getWidth() + "x" + display.getHeight();
        }
        return screenSize;
    }

    /**
     * The base URL comes from the activity's getServerUrl applied to serverUrl; path "session"
     * yields base + "/rest/session". The cast requires the current activity to be a
     * SlotActivityBase, otherwise it throws ClassCastException.
     */
    private static String gdmRestURL(String path)
    {
        return ((SlotActivityBase) Cocos2dxActivity.currentActivity())
                .getServerUrl(serverUrl) + "/rest/" + path;
    }

    /**
     * Endpoint for the form-style tool commands such as INIT, leaderboard, invited-friends and
     * time-bonus requests.
     */
    private static String gdmToolURL()
    {
        return ((SlotActivityBase) Cocos2dxActivity.currentActivity())
                .getServerUrl(serverUrl) + "/tools.slot";
    }

    /**
     * Endpoint for the form-style game commands: game init, bet and free game.
     */
    private static String gdmProxyURL()
    {
        return ((SlotActivityBase) Cocos2dxActivity.currentActivity())
                .getServerUrl(serverUrl) + "/gdmProxy.slot";
    }

    // ----- native callback methods -----

    private static native void nativeAlertViewCallback(long callbackAddress,
            int buttonIndex);

    /**
     * Receives the completion result from DownloadFile, together with the game name and the
     * address given to gdmDownloadResourceForGame.
     */
    private static native void nativeDownloadResourceCompleteCallback(
            long callbackAddress, String gameName, String filePath);

    /**
     * Receives progress percentages reported by DownloadFile for the named game.
     */
    private static native void nativeDownloadResourceProgressCallback(
            long callbackAddress, String gameName, int percentage);

    /**
     * Receives "OK;<id>" or "Failed;<id>" together with both opaque values supplied to
     * purchaseProduct.
     */
    private static native void nativeInAppPurchaseCallback(final long callbackAddress, final long callbackTarget, String successInfo);

    /**
     * Called only from the static initializer to obtain the base URL for all server requests.
     */
    private static native String nativeGetServiceBaseUrl();
}
