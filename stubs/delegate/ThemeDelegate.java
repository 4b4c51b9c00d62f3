package delegate;

import android.content.Context;

// Stand-in (stubs/): appcompat's delegate (AppCompatDelegateImpl), of which only its Context is used.
public class ThemeDelegate {
    public final Context context;

    public ThemeDelegate(Context context) {
        this.context = context;
    }
}
