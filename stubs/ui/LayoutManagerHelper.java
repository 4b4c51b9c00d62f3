// Stand-in (stubs/): recyclerview's layout manager as its bounds check reads it, over a parent view.
package ui;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManagerHelper {
    public final ViewGroup parent;
    public int width;

    public LayoutManagerHelper(ViewGroup parent, int width) {
        this.parent = parent;
        this.width = width;
    }

    public View childAt(int index) {
        return parent.getChildAt(index);
    }

    public int startPadding() {
        return parent.getPaddingStart();
    }

    public int endPadding() {
        return parent.getPaddingEnd();
    }
}
