package menu;

// Stand-in (stubs/): appcompat's menu presenter callback.
public interface PanelHost {
    void onPanelClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onPanelSelected(MenuBuilder subMenu);
}
