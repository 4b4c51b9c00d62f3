package app.tasks;

// Stand-in (stubs/): the play-services key of one API client (ApiKey, not served).
public final class SharedPaint {
}
