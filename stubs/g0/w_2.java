// Maps this obfuscated name onto recyclerview's OrientationHelper (served), which it wraps.
package g0;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

public class w_2 {
    public final OrientationHelper helper;

    public w_2(OrientationHelper helper) {
        this.helper = helper;
    }

    public int b(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int e(View view) {
        return helper.getDecoratedStart(view);
    }

    public int j() {
        return helper.getStartAfterPadding();
    }

    public int k() {
        return helper.getTotalSpace();
    }
}
