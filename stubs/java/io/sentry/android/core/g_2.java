// Stand-in for Sentry's Android logger (AndroidLogger), passed to k0_2.b; it logs nothing.
package io.sentry.android.core;

public final class g_2 {}
