/*
 * Runs one of four background actions on a stored target, picked by an integer kind set at
 * construction: executing pending work, processing a sync task, starting Firebase Messaging sync
 * when auto-init allows it, or reconnecting a socket connection. The target is cast to the type
 * its kind expects.
 */
package androidx.activity;

import client.SocketConnection;

import com.google.firebase.messaging.FirebaseMessaging;

import connection.ConnectionState;

import sync.SyncTask;

import work.PendingWork;

public final class SyncDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SyncDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 1 to 3 have cases; any other value, 0 included, treats the target as a socket
        // connection.
        switch (kind) {
            case 1:
                PendingWork.execute((PendingWork) this.target);
                return;
            case 2:
                {
                    SyncTask task = (SyncTask) this.target;
                    task.process(false);
                    return;
                }
            case 3:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                    FirebaseMessaging.AutoInit settings = messaging.autoInit;
                    boolean enabled;
                    // Holding the settings' lock over initialize and the flag read makes them one
                    // step with respect to other code locking the same object.
                    synchronized (settings) {
                        settings.initialize();
                        Boolean configured = settings.autoInitEnabled;
                        // An explicitly set flag wins; when it is null, the Firebase app's data
                        // collection default decides.
                        enabled = configured != null ? configured.booleanValue() : settings.this$0.firebaseApp.isDataCollectionDefaultEnabled();
                    }
                    if (enabled) {
                        messaging.startSyncIfNecessary();
                    }
                    return;
                }
            default:
                {
                    SocketConnection connection = (SocketConnection) this.target;
                    // Only a connection that is disconnecting or already disconnected is
                    // reconnected; other states are left alone.
                    if (connection.state == ConnectionState.DISCONNECTING || connection.state == ConnectionState.DISCONNECTED) {
                        connection.connect();
                    }
                    return;
                }
        }
    }
}
