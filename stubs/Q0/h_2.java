// Maps this obfuscated name to androidx.core's TypefaceCompatUtil (served).
package Q0;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;

public final class h_2 {
    public static File k(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean f(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }
}
