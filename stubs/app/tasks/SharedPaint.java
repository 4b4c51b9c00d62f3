// Stand-in (stubs/): the play-services key of one API client (ApiKey, not served).
package app.tasks;

public final class SharedPaint {
}
