// Stand-in for Sentry's Android start-up (io.sentry.android.core.SentryAndroid). Error reporting has
// no server here and the app's DSN is a placeholder (the real init throws on it: "Invalid DSN"):
// init only applies the options callback the app passes and keeps the options; nothing is sent.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.Sentry;

public final class SentryAndroid {
    /** The options of the last start, as the app's callback left them. */
    public static SentryAndroidOptions options;

    public static void init(Context context, ILogger logger, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        SentryAndroidOptions configured = new SentryAndroidOptions();
        configuration.configure(configured);
        options = configured;
    }
}
