// Stand-in (stubs/): the crash reporter's clock interface.
package settings;

public interface SettingsProvider {
    long elapsedRealtime();
}
