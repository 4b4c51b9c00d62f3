// Stand-in (stubs/): appcompat's delegate (AppCompatDelegateImpl), of which only its Context is used.
package delegate;

import android.content.Context;

public class ThemeDelegate {
    public final Context context;

    public ThemeDelegate(Context context) {
        this.context = context;
    }
}
