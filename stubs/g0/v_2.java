// Not a stand-in: g0.v_2 is the name R8 gave androidx LinearSnapHelper in the first commit (the int
// argument of its constructor is R8's merge tag). g is findSnapView.
package g0;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class v_2 extends LinearSnapHelper {

    public v_2(int kind) {
    }

    public View g(RecyclerView.LayoutManager layoutManager) {
        return findSnapView(layoutManager);
    }
}
