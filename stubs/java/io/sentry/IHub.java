// Stand-in for Sentry's hub (io.sentry.IHub): configureScope runs a callback on the hub's scope.
package io.sentry;

public interface IHub {
    void configureScope(ScopeCallback callback);
}
