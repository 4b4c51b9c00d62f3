// Stand-in (stubs/): a fragment special-effects operation (fragment 1.3's
// SpecialEffectsController.Operation; the served fragment 1.2.5 has none): its pending effect
// signals e, its fragment's view c.O, its final state a (2 visible, 3 gone, 4 invisible) and b(),
// which completes it.
package androidx.fragment.app;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class V_2 {
    /** The fragment of the operation, of which only the view is used. */
    public static final class Target {
        public final View O;

        public Target(View view) {
            O = view;
        }
    }

    public final Set e = new HashSet();
    public final Target c;
    public final int a;
    public boolean complete;

    public V_2(View view, int finalState) {
        c = new Target(view);
        a = finalState;
    }

    /**
     * Only sets the flag; the fragment library's complete() also runs the operation's completion
     * listeners.
     */
    public void b() {
        complete = true;
    }
}
