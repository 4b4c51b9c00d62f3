// Stand-in (stubs/): appcompat's menu model in its cascading popup (a menu that can be closed and
// whose items can be performed).
package menu;

public class MenuBuilder {
    public boolean closed;
    public MenuView performed;

    public void close(boolean allMenus) {
        closed = true;
    }

    public boolean performItemAction(MenuView item) {
        performed = item;
        // This always returns true, whereas appcompat returns whether the item was handled.
        return true;
    }
}
