// Stand-in for Firebase Cloud Messaging's shared token store (com.google.firebase.messaging.Store,
// the type of FirebaseMessaging.store): the one caller only reads the reference.
package com.google.firebase.messaging;

public final class Store {
}
