package androidx.activity;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

/** A scope callback MainActivity hands to error reporting after its start; it sets nothing. */
public final class EmptyScopeCallback implements ScopeCallback {
    /**
     * The scope is left exactly as it was received.
     */
    @Override
    public void run(IScope scope) {}
}
