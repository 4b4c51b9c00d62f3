package popup;

// Stand-in (stubs/): an appcompat callback type of the merged adapter; it declares no member used.
public interface MenuDismissable {
}
