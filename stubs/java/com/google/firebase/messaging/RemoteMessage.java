// Stand-in for Firebase Cloud Messaging's RemoteMessage, because Firebase needs Google's servers and the configuration its build plugin generates, neither of which can be had here.
package com.google.firebase.messaging;

/**
 * A push message with its notification's title and body; one can be built and handed to a
 * FirebaseMessagingService.
 */
public class RemoteMessage {
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Notification notification;

    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    /**
     * This is never null, whereas Firebase returns null for a data-only message.
     */
    public Notification getNotification() {
        return notification;
    }
}
