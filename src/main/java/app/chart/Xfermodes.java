/*
 * Shared Porter-Duff modes: SRC_IN keeps source only where the destination has alpha, while
 * DST_OUT erases destination where the source has alpha.
 */
package app.chart;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class Xfermodes {
    public static final PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public static final PorterDuffXfermode dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
}
