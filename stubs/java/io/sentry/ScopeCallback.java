// Stand-in for Sentry's scope callback (io.sentry.ScopeCallback): run on a hub's scope.
package io.sentry;

public interface ScopeCallback {
    void run(IScope scope);
}
