// Stand-in (stubs/): appcompat's menu presenter state: its callback and the menu it shows.
package popup;

import menu.MenuBuilder;
import menu.PanelHost;

public final class MenuData {
    public PanelHost callback;
    public MenuBuilder currentMenu;
}
