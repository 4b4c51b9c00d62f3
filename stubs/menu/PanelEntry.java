// Stand-in (stubs/): appcompat's cascading popup entry: the menu one panel shows.
package menu;

public final class PanelEntry {
    public final MenuBuilder menu;

    public PanelEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
