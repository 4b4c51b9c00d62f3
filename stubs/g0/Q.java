// Stand-in (stubs/): one of the library view SavedState classes that app.state.StateCreator reads
// (R8 merged their creators); only the parent state that AbsSavedState reads is kept.
package g0;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class Q extends AbsSavedState {
    public Q(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
