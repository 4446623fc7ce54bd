// Stand-in for Firebase Cloud Messaging's RemoteMessage: a received message read from a Bundle.
// The extras "notification.title" and "notification.body" form its notification block (none when
// both are absent, as in a data-only message); the other extras are its data.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Notification getNotification() {
        String title = extras.getString("notification.title");
        String body = extras.getString("notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("RemoteMessage{");
        for (String key : extras.keySet()) {
            text.append(key).append('=').append(extras.get(key)).append(';');
        }
        return text.append('}').toString();
    }

    public static final class Notification {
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
}
