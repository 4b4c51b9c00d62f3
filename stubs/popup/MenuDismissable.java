// Stand-in (stubs/): an appcompat callback type of the merged adapter; it declares no member used.
package popup;

public interface MenuDismissable {
}
