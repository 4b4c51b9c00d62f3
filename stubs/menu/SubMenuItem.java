// Stand-in (stubs/): appcompat's submenu; dialog leads to the root menu, owner is its item.
package menu;

public class SubMenuItem extends MenuBuilder {
    /** The parent chain of a submenu. */
    public static final class Parent {
        final MenuBuilder root;

        public Parent(MenuBuilder root) {
            this.root = root;
        }

        public MenuBuilder rootMenu() {
            return root;
        }
    }

    public final Parent dialog;
    public final MenuView owner;

    public SubMenuItem(MenuBuilder root, MenuView owner) {
        this.dialog = new Parent(root);
        this.owner = owner;
    }
}
