// Stand-in for Firebase Cloud Messaging's shared token store (compiled name a_2, the type of
// FirebaseMessaging.n): the one caller only reads the reference.
package com.google.firebase.messaging;

public final class a_2 {
}
