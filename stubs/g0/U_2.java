// Maps this obfuscated name to recyclerview's RecyclerView.State (served); b() is its item count.
package g0;

import androidx.recyclerview.widget.RecyclerView;

public class U_2 extends RecyclerView.State {
    public int b() {
        return getItemCount();
    }
}
