// Stand-in (stubs/): the measurement SDK's flag supplier interface.
package supply;

public interface ValueSupplier {
    Object getValue();
}
