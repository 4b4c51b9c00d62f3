package menu;

import androidx.core.internal.view.SupportMenuItem;

// Maps this obfuscated name to androidx.core's SupportMenuItem (served).
public interface CompatMenuItem extends SupportMenuItem {
}
