package supply;

// Stand-in (stubs/): the measurement SDK's flag supplier interface.
public interface ValueSupplier {
    Object getValue();
}
