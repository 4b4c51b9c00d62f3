package data;

// Stand-in (stubs/): the crash reporter's static session data (app and device facts).
public final class SessionStartData {
}
