// Stand-in for Sentry's Android start-up (SentryAndroid.init under the name the app calls).
// Error reporting has no server here and the app's DSN is a placeholder: init only applies the
// options callback the app passes and keeps the options; nothing is sent.
package io.sentry.android.core;

import android.content.Context;

public final class k0_2 {
    /** The options of the last start, as the app's callback left them. */
    public static SentryAndroidOptions options;

    public interface OptionsConfiguration {
        void configure(SentryAndroidOptions options);
    }

    public static void b(Context context, g_2 logger, OptionsConfiguration configuration) {
        SentryAndroidOptions configured = new SentryAndroidOptions();
        configuration.configure(configured);
        options = configured;
    }
}
