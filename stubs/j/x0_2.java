// Maps this obfuscated name to the real androidx.appcompat.widget.Toolbar.SavedState (served library).
package j;

import android.os.Parcel;

public class x0_2 extends androidx.appcompat.widget.Toolbar.SavedState {
    public x0_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
