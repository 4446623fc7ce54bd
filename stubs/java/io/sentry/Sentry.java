// Stand-in for Sentry's entry point (io.sentry.Sentry): getCurrentHub() is the process's one hub,
// whose configureScope runs the callbacks the app passes on its one scope; OptionsConfiguration is
// the options callback SentryAndroid.init takes.
package io.sentry;

public final class Sentry {
    private static final IHub HUB = new Hub();

    public interface OptionsConfiguration<T> {
        void configure(T options);
    }

    public static IHub getCurrentHub() {
        return HUB;
    }

    private static final class Hub implements IHub {
        private final Scope scope = new Scope();

        @Override
        public void configureScope(ScopeCallback callback) {
            callback.run(scope);
        }
    }
}
