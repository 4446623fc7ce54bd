// Stand-in for Sentry's Android logger (io.sentry.android.core.AndroidLogger), passed to
// SentryAndroid.init; it logs nothing.
package io.sentry.android.core;

import io.sentry.ILogger;

public final class AndroidLogger implements ILogger {}
