// Stand-in for Sentry's logger interface (io.sentry.ILogger), the type SentryAndroid.init takes.
package io.sentry;

public interface ILogger {
}
