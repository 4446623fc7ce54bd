// Stand-in for Sentry's current hub (Sentry.getCurrentHub() is b(), configureScope is g): the
// callbacks the app passes are run on the hub's one scope.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public final class y1_2 {
    private static final y1_2 HUB = new y1_2();
    private final Scope scope = new Scope();

    public interface ScopeCallback {
        void run(Scope scope);
    }

    public static final class Scope {
        public final Map<String, String> tags = new HashMap<>();
    }

    public static y1_2 b() {
        return HUB;
    }

    public void g(ScopeCallback callback) {
        callback.run(scope);
    }
}
