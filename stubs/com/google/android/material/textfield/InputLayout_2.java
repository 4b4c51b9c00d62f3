// Maps the obfuscated members of material's TextInputLayout (served) that its edit-text watcher
// uses: V0 is set while saved state is restored, s() updates the label, t is whether the counter
// is on and n() updates it, A is whether a placeholder is set and t(int) shows or hides it.
package com.google.android.material.textfield;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

public class InputLayout_2 extends TextInputLayout {
    public boolean V0;
    public boolean t;
    public boolean A;

    public InputLayout_2(Context context) {
        this(context, null);
    }

    public InputLayout_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        t = isCounterEnabled();
        A = getPlaceholderText() != null && getPlaceholderText().length() > 0;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        V0 = true;
        super.dispatchRestoreInstanceState(container);
        V0 = false;
    }

    @Override
    public void setCounterEnabled(boolean enabled) {
        super.setCounterEnabled(enabled);
        t = enabled;
    }

    @Override
    public void setPlaceholderText(CharSequence text) {
        super.setPlaceholderText(text);
        A = text != null && text.length() > 0;
    }

    /**
     * The force argument is ignored here, unlike TextInputLayout's own label update, which uses it
     * to redraw the label even when its state is unchanged.
     */
    public void s(boolean animate, boolean force) {
        updateLabelState(animate);
    }

    public void n(int length) {
        updateCounter(length);
    }

    /** Shows the placeholder for empty text, hides it otherwise (the layout reads the length itself). */
    public void t(int length) {
        setPlaceholderText(getPlaceholderText());
    }
}
