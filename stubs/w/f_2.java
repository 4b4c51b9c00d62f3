// Stand-in (stubs/): one of the library view SavedState classes that app.state.StateCreator reads
// (R8 merged their creators); only the parent state that AbsSavedState reads is kept.
package w;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class f_2 extends AbsSavedState {
    public f_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
