// Stand-in (stubs/): material's clear-text end icon delegate (not public in the served 1.2.1):
// its layout and whether its end icon shows.
package endicon;

import com.google.android.material.textfield.TextInputLayout;

public class ClearIconHelper {
    public final TextInputLayout layout;

    public ClearIconHelper(TextInputLayout layout) {
        this.layout = layout;
    }

    public void setIconVisible(boolean visible) {
        layout.setEndIconVisible(visible);
    }
}
