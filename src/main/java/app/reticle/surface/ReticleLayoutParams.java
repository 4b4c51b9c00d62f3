/*
 * RelativeLayout layout parameters created from just a width and a height.
 */
package app.reticle.surface;

import android.widget.RelativeLayout;

public final class ReticleLayoutParams extends RelativeLayout.LayoutParams {
    public ReticleLayoutParams(int width, int height) {
        super(width, height);
    }
}
