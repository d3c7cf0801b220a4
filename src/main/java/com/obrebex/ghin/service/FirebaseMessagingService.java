/*
 * Receives Firebase Cloud Messaging callbacks for the app. Each incoming message becomes a system
 * notification, built from the message's notification title and body, that opens a teevite screen
 * when tapped. After posting, the service broadcasts a "newNotification" intent so that running
 * screens can react. Refreshed registration tokens are handed to DiabloService for later use.
 */
package com.obrebex.ghin.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteListActivity;
import com.obrebex.ghin.activity.TeevitesFilterActivity;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
{
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Posts one notification for remoteMessage that launches aIntent. Title and body are null when
     * the message carries no notification part.
     */
    private void notifyActivity(RemoteMessage remoteMessage, Intent aIntent) {
        // Set Intent.FLAG_ACTIVITY_CLEAR_TOP if the Activity you are going to launch should be on the top of the stack
        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the tap fire the intent only once. FLAG_IMMUTABLE stops other code
        // from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, aIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The same channel ID is used for the builder and for the channel created below; otherwise
        // the notification would not be shown on Oreo and later.
        String channelId = getString(R.string.default_channel_id);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(notification != null ? notification.getTitle() : null)
                        .setContentText(notification != null ? notification.getBody() : null)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists does not add a second one, so running this on
            // every message is harmless.
            notificationManager.createNotificationChannel(channel);
        }

        // Every call uses ID 0, so each new notification replaces the one shown before.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        // Broadcast that a new notification has arrived
        Intent broadcastIntent = new Intent("newNotification");
        broadcastIntent.putExtra("newNotification", true);
        sendBroadcast(broadcastIntent);
    }

    /**
     * notifyActivity runs twice, first for the list screen and then for the filter screen. Because
     * both postings share ID 0, the notification left on screen opens TeevitesFilterActivity. Two
     * broadcasts go out.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Intent teeviteIntent = new Intent(this, TeeviteListActivity.class);
        notifyActivity(remoteMessage, teeviteIntent);
        Intent teevitesFilterIntent = new Intent(this, TeevitesFilterActivity.class);
        notifyActivity(remoteMessage, teevitesFilterIntent);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        DiabloService.get().setFirebaseToken(s);
    }
}
