// Stand-in for Firebase Cloud Messaging's FirebaseMessaging under the compiled names that
// androidx.activity.m_2 reads: g is the auto-init setting, a the app's data-collection default,
// d() starts a token sync (counted: there is no push server here).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static com.google.firebase.messaging.a_2 n;
    public final App a;
    public final a_2 g;
    public int syncs;

    public FirebaseMessaging(boolean dataCollectionDefault, Boolean autoInit) {
        a = new App(dataCollectionDefault);
        g = new a_2(this, autoInit);
    }

    public synchronized void d() {
        syncs++;
    }

    public static final class App {
        private final boolean dataCollectionDefault;

        App(boolean dataCollectionDefault) {
            this.dataCollectionDefault = dataCollectionDefault;
        }

        public boolean g() {
            return dataCollectionDefault;
        }
    }

    /** The auto-init setting: a() reads it once into c (null: not set, the app's default holds). */
    public static final class a_2 {
        public final FirebaseMessaging this$0;
        private final Boolean setting;
        private boolean read;
        public Boolean c;

        a_2(FirebaseMessaging messaging, Boolean setting) {
            this$0 = messaging;
            this.setting = setting;
        }

        public synchronized void a() {
            if (!read) {
                c = setting;
                read = true;
            }
        }
    }
}
