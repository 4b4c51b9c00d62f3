// Stand-in (stubs/): appcompat's cascading popup hover task: it closes the next panel's menu and
// performs the hovered item.
package log;

import menu.MenuBuilder;
import menu.MenuView;
import menu.PanelEntry;

public final class PanelUpdateTask implements Runnable {
    final PanelEntry next;
    final MenuView item;
    final MenuBuilder menu;

    public PanelUpdateTask(Object owner, PanelEntry next, MenuView item, MenuBuilder menu, int kind) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        // The item is always performed, whereas appcompat performs it only when it is enabled and
        // has a submenu.
        menu.performItemAction(item);
    }
}
