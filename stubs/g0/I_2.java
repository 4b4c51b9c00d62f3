// Not a stand-in: g0.I_2 is the name R8 gave androidx RecyclerView.LayoutParams in the first commit.
// This thin class keeps that name over the real layout parameters.
package g0;

import androidx.recyclerview.widget.RecyclerView;

public class I_2 extends RecyclerView.LayoutParams {

    public I_2(int width, int height) {
        super(width, height);
    }
}
