// Stand-in (stubs/): a library supplier interface.
package supplier;

public interface ValueSupplier {
    Object get();
}
