// Stand-in (stubs/): appcompat's cascading menu popup: its handler and its shown panels.
package menu;

import android.os.Handler;

import java.util.ArrayList;

public final class MenuPopup {
    public final Handler handler;
    public final ArrayList panelEntries = new ArrayList();

    public MenuPopup(Handler handler) {
        this.handler = handler;
    }
}
