// Stand-in (stubs/): the crash reporter's native session files when there are none.
package app.session;

public class NullSession {
}
