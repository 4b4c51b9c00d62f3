package supplier;

// Stand-in (stubs/): a library supplier interface.
public interface ValueSupplier {
    Object get();
}
