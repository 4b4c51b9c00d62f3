// Stand-in (stubs/): the crash reporter's static session data (app and device facts).
package data;

public final class SessionStartData {
}
