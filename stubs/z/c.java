// Not a stand-in: z.c is the name R8 gave androidx ContextCompat's colour lookup in the first commit.
// This thin class keeps that name over the real ContextCompat.getColor.
package z;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class c {

    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
