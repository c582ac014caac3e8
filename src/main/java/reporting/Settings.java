/*
 * Holds crash-report settings as final values: an expiry time, per-session limits, feature flags
 * and on-demand upload tuning.
 */
package reporting;

import model.FeatureFlags;
import session.SessionSettings;

/** Crash-report settings read from JSON. */
public final class Settings {
    public final long expiresAtMillis;
    public final SessionSettings sessionSettings;
    public final FeatureFlags featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    /**
     * A whole number of seconds, unlike the two double fields above.
     */
    public final int onDemandBackoffStepDurationSeconds;

    /**
     * The parameters uploadRate, backoffBase and backoffStep fill the three onDemand fields in
     * that order.
     */
    public Settings(long expiresAtMillis, SessionSettings sessionSettings, FeatureFlags featureFlags, double uploadRate,
                    double backoffBase, int backoffStep) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionSettings = sessionSettings;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = uploadRate;
        this.onDemandBackoffBase = backoffBase;
        this.onDemandBackoffStepDurationSeconds = backoffStep;
    }
}
