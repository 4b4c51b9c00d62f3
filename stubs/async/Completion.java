// Stand-in (stubs/): the continuation a library suspend call finishes through.
package async;

public interface Completion {
}
