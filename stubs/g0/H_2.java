// Maps this obfuscated name onto recyclerview's RecyclerView.LayoutManager (served), which it wraps.
package g0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class H_2 {
    public final RecyclerView.LayoutManager manager;

    public H_2(RecyclerView.LayoutManager manager) {
        this.manager = manager;
    }

    public int v() {
        return manager.getChildCount();
    }

    /** The layout position of a child view. */
    public static int E(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
