/*
 * Runs one of five actions on a stored target, chosen by an integer kind fixed at construction, so
 * one Runnable class can be posted for several unrelated jobs. The target is cast to the type its
 * kind expects, so a mismatched pair fails with a ClassCastException only when run.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.norvenex.android.ui.activities.HomeActivity;

import com.onesignal.core.internal.purchases.impl.TrackGooglePurchase;

import features.SettingsLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import screens.HomeRedirectFragment;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 have their own cases; every other value goes to the default.
        switch (kind) {
            case 0:
                PendingAction.runOnce((PendingAction) target);
                return;
            case 1:
                {
                    ((Function0) target).invoke();
                    return;
                }
            case 2:
                {
                    Fragment fragment = (HomeRedirectFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Does nothing if the fragment is no longer added, since requireActivity would
                    // throw in that state.
                    if (fragment.isAdded()) {
                        Activity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        Intent intent = new Intent(activity, HomeActivity.class);
                        // The home screen opens as a new task, clearing the one it replaces.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    return;
                }
            case 3:
                {
                    SettingsLoader.Listener listener = (SettingsLoader.Listener) target;
                    // Kind 3 only signals an error to the listener and passes it no details.
                    listener.onError();
                    return;
                }
            default:
                // Any kind outside 0 to 3, negatives included, lands here.
                TrackGooglePurchase.a((TrackGooglePurchase) target);
                return;
        }
    }
}
