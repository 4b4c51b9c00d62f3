// Stand-in (stubs/): the crash reporter's parsed settings.
package config;

import reporting.SessionConfig;

public final class SettingsData {
    public final long expiresAt;
    public final SessionConfig session;
    public final FeatureFlags features;
    public final double uploadRate;
    public final double backoffBase;
    public final int backoffStepDuration;

    public SettingsData(long expiresAt, SessionConfig session, FeatureFlags features, double uploadRate,
            double backoffBase, int backoffStepDuration) {
        this.expiresAt = expiresAt;
        this.session = session;
        this.features = features;
        this.uploadRate = uploadRate;
        this.backoffBase = backoffBase;
        this.backoffStepDuration = backoffStepDuration;
    }
}
