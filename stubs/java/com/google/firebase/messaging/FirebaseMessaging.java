// Stand-in for Firebase Cloud Messaging's FirebaseMessaging with the members that
// androidx.activity.SyncDispatchRunnable reads: autoInit is the auto-init setting, firebaseApp the
// app (its data-collection default), startSyncIfNecessary() starts a token sync (counted: there is
// no push server here).
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    public static Store store;
    public final FirebaseApp firebaseApp;
    public final AutoInit autoInit;
    public int syncs;

    public FirebaseMessaging(boolean dataCollectionDefault, Boolean autoInitEnabled) {
        firebaseApp = new FirebaseApp(dataCollectionDefault);
        autoInit = new AutoInit(this, autoInitEnabled);
    }

    public synchronized void startSyncIfNecessary() {
        // Only counts; Firebase's own starts a token sync here.
        syncs++;
    }

    /**
     * The auto-init setting: initialize() reads it once into autoInitEnabled (null: not set, the
     * app's default holds).
     */
    public static final class AutoInit {
        public final FirebaseMessaging this$0;
        private final Boolean setting;
        private boolean initialized;
        public Boolean autoInitEnabled;

        AutoInit(FirebaseMessaging messaging, Boolean setting) {
            this$0 = messaging;
            this.setting = setting;
        }

        public synchronized void initialize() {
            if (!initialized) {
                autoInitEnabled = setting;
                initialized = true;
            }
        }
    }
}
