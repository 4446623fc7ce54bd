// Stand-in for Sentry's Android options (io.sentry.android.core.SentryAndroidOptions): the values
// the app's start-up callback sets.
package io.sentry.android.core;

public class SentryAndroidOptions {
    private String dsn;
    private String environment;
    /**
     * Starts false in this stub, unlike Sentry's SentryOptions, where enabled starts true until
     * setEnabled(false).
     */
    private boolean enabled;
    private boolean debug;
    private Double tracesSampleRate;
    private Double sampleRate;

    public String getDsn() { return dsn; }
    public void setDsn(String dsn) { this.dsn = dsn; }
    public String getEnvironment() { return environment; }
    public void setEnvironment(String environment) { this.environment = environment; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public Double getTracesSampleRate() { return tracesSampleRate; }
    public void setTracesSampleRate(Double tracesSampleRate) { this.tracesSampleRate = tracesSampleRate; }
    public Double getSampleRate() { return sampleRate; }
    public void setSampleRate(Double sampleRate) { this.sampleRate = sampleRate; }
}
