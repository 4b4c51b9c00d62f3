package settings;

// Stand-in (stubs/): the crash reporter's clock interface.
public interface SettingsProvider {
    long elapsedRealtime();
}
