// Maps this obfuscated name to appcompat's MenuItemWrapperICS (served).
package wrapper;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import menu.CompatMenuItem;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
