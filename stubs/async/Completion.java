package async;

// Stand-in (stubs/): the continuation a library suspend call finishes through.
public interface Completion {
}
