// Not a stand-in: g0.X_2 is the name R8 gave androidx RecyclerView.ViewHolder in the first commit.
// This thin class keeps that name over the real view holder.
package g0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class X_2 extends RecyclerView.ViewHolder {

    public X_2(View itemView) {
        super(itemView);
    }
}
