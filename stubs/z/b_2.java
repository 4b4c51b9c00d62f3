// Not a stand-in: z.b_2 is the name R8 gave androidx ContextCompat's drawable lookup in the first commit.
// This thin class keeps that name over the real ContextCompat.getDrawable.
package z;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class b_2 {

    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
