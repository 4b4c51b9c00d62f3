// Stand-in (stubs/): the crash reporter's settings, only checked for null here.
package settings;

public final class AppSettings {
}
