// Stand-in for Firebase Cloud Messaging's service base class, because Firebase needs Google's servers and the configuration its build plugin generates, neither of which can be had here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service whose callbacks are called by whoever delivers a message or a token; the base
 * implementations do nothing.
 */
public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
