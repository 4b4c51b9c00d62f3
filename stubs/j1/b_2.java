// Stand-in (stubs/): one of the library view SavedState classes that app.state.StateCreator reads
// (R8 merged their creators); only the parent state that AbsSavedState reads is kept.
package j1;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class b_2 extends AbsSavedState {
    public b_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
