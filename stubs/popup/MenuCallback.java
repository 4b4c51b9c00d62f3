// Stand-in (stubs/): appcompat's menu item hover listener.
package popup;

import menu.MenuBuilder;
import menu.MenuView;

public interface MenuCallback {
    void postPanelUpdate(MenuBuilder menu, MenuView item);

    void cancelPanelUpdate(MenuBuilder menu, MenuView item);
}
