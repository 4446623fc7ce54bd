// Stand-in for OneSignal's Google Play purchase tracking (OneSignal 5.x is not served): a(t) runs
// one tracking pass; with no billing client here no purchase is found, so the pass only counts.
package com.onesignal.core.internal.purchases.impl;

public final class TrackGooglePurchase {
    public int passes;

    public static void a(TrackGooglePurchase tracker) {
        synchronized (tracker) {
            tracker.passes++;
        }
    }
}
