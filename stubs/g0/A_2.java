// Not a stand-in: g0.A_2 is the name R8 gave androidx RecyclerView.Adapter in the first commit.
// This thin class keeps that name over the real adapter, with holders of type X_2.
package g0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class A_2 extends RecyclerView.Adapter<X_2> {
}
