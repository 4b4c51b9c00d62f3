// Maps this obfuscated name to androidx.core's SupportMenuItem (served).
package menu;

import androidx.core.internal.view.SupportMenuItem;

public interface CompatMenuItem extends SupportMenuItem {
}
