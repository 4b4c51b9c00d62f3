package app.session;

// Stand-in (stubs/): the crash reporter's native session files when there are none.
public class NullSession {
}
