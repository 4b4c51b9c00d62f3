package settings;

// Stand-in (stubs/): the crash reporter's settings, only checked for null here.
public final class AppSettings {
}
