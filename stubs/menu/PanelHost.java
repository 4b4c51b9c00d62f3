// Stand-in (stubs/): appcompat's menu presenter callback.
package menu;

public interface PanelHost {
    void onPanelClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onPanelSelected(MenuBuilder subMenu);
}
