// Stand-in (stubs/): the play-services root telemetry config holder; config stays null until set.
package telemetry;

public final class RootConfigManager {
    private static final RootConfigManager INSTANCE = new RootConfigManager();
    public volatile Object config;

    public static RootConfigManager getInstance() {
        return INSTANCE;
    }
}
