package b0;

import io.sentry.y1_2;

/** A scope callback MainActivity hands to error reporting after its start; it sets nothing. */
public final class j_2 implements y1_2.ScopeCallback {
    @Override
    public void run(y1_2.Scope scope) {}
}
