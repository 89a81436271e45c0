/*
 * Builds and posts a notification when its broadcast arrives, taking the title, the message and
 * the target activity's class name from the intent extras. The app's own icon becomes the small
 * icon, and the content intent opens the named activity. If either lookup fails, the notification
 * is still posted without that part.
 */
package com.fenlaria.slots;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The broadcast must carry extras, because they are read without a null check.
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String className = bundle.getString("activityClassName");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        //get app icon and set it
        try
        {
            int iconId = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
            builder.setSmallIcon(iconId);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            MyLog.e("NYX", e.toString());
        }

        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setVibrate(new long[]{0, 200, 100, 200});

        //set intent to launch game
        try
        {
            // Loads and initializes the activity class by name through this receiver's class
            // loader.
            Class<?> activityClass = Class.forName(className, true, getClass().getClassLoader());
            Intent notificationIntent = new Intent(context, activityClass);
            // These flags bring an existing instance of the activity to the front instead of
            // stacking a new one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            builder.setContentIntent(pendingIntent);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            MyLog.e("NYX", e.toString());
        }

        // The notification is posted with the fixed id 0, so each new one replaces the previous
        // one from this receiver.
        Notification notification = builder.build();

        // Default sound is OR-ed into the built notification's defaults, keeping any bits already
        // set.
        notification.defaults |= Notification.DEFAULT_SOUND;

        // Get the notification manager
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Pass the notification to the system
        notificationManager.notify(0, notification);
    }
}
