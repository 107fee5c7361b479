/*
 * Posts a notification when a broadcast arrives, but only while LifecycleHandler reports the app
 * as not running. onReceive stores the context, registers the notification channel on API 26+ and
 * then calls showNotification. Tapping the notification opens AlarmNotification. Every post uses
 * the same id, so a new alarm replaces the previous notification instead of adding another.
 */
package com.norbefen.helper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.offlinekeyboard.AlarmNotification;
import com.norbefen.offlinekeyboard.Constants;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive because showNotification takes no arguments and needs it
     * to build intents and reach the notification service.
     */
    Context context;

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // While the app is in use nothing is posted, so the alert appears only when the user is
        // outside the app.
        if (!LifecycleHandler.isAppRunning()) {
            // Channels exist only from API 26. A notification posted to an unregistered channel id
            // is not shown there, so the channel is registered before every post. Creating a
            // channel that already exists with the same id does not reset the user's settings.
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O){
                createChannel(context);
            }
            showNotification();
        }
    }

    @SuppressLint({"LaunchActivityFromNotification", "UnspecifiedImmutableFlag"})
    private void showNotification(){
        Uri uri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ;

        // NEW_TASK is needed because the activity is started from outside any activity.
        // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
        Intent notificationIntent = new Intent(context, AlarmNotification.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Using request code Notif_Id with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // alarms and refreshes its extras. FLAG_ONE_SHOT lets it fire only once.
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent pi = PendingIntent.getActivity(context,Constants.Notif_Id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_ONE_SHOT);

        Notification notification = new NotificationCompat.Builder(context, Constants.CHANNEL_ID)
                .setContentTitle(Constants.NotifTitle)
                .setContentText(Constants.NotifMessage)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(uri)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id Notif_Id means each alarm replaces the notification already shown
            // rather than stacking a new one.
            notificationManager.notify(Constants.Notif_Id, notification);
        }
    }

    private void createChannel(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Default importance plays a sound without a heads-up pop. On API 26+ the channel's
        // settings, not setSound, decide what the user hears.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME, importance);
        notificationChannel.setDescription(Constants.CHANNEL_DESCRIPTION);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
