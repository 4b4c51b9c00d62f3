/*
 * One TextWatcher serves five kinds of targets, and mode picks which target type the field holds
 * and which callback acts. After a change, mode 0 stores a projectile name, mode 1 parses and
 * clamps a range, mode 3 toggles a clear icon, and modes of 4 or more update an input layout. Mode
 * 2 acts during the change instead, refreshing a search view. beforeTextChanged does nothing for
 * any mode.
 */
package app.ballistics.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView_2;

import com.google.android.material.textfield.InputLayout_2;
import com.teltario.ballistics.android.activity.ProjectileActivity;
import com.teltario.ballistics.android.widget.RangeView;

public final class InputWatcher implements TextWatcher {
    /**
     * Also fixes the cast of target, so a mismatched pair throws ClassCastException on the first
     * edit.
     */
    public final int mode;
    public final Object target;

    public InputWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private void ignoreChangeB(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeC(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeD(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeE(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeF(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeG(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeH(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeI(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreChangeJ(int i, int i2, int i3, CharSequence s) {
    }

    private void ignoreEditable(Editable s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean shouldEnable = true;
        switch (mode) {
            // The name is stored and update() called only when the text differs from the stored
            // name, so retyping an identical value triggers no update.
            case 0 -> {
                String text = editable.toString();
                ProjectileActivity projectileActivity = (ProjectileActivity) target;
                if (!text.equals(projectileActivity.state.projectileName)) {
                    projectileActivity.state.projectileName = editable.toString();
                    projectileActivity.state.update();
                }
            }
            // Parsing happens in try so that bad input leaves value at 0. The finally block then
            // clamps and applies it whether or not parsing failed. For example, "abc" gives
            // clampRange(0) and "250" gives clampRange(250).
            case 1 -> {
                RangeView rangeView = (RangeView) target;
                int value = 0;
                try {
                    value = Integer.parseInt(editable.toString());
                }
                catch (NumberFormatException ignored) {}
                finally {
                    // Text that is not a number counts as 0
                    rangeView.range = rangeView.clampRange(value);
                    // The value is persisted and pushed to the selector only when useTextBox is
                    // set. Otherwise only range is updated.
                    if (rangeView.useTextBox) {
                        rangeView.persistRange();

                        rangeView.selector.setValue(rangeView.range);
                    }
                }
            }
            // Mode 2 is deliberately empty here; its work is done in onTextChanged.
            case 2 -> {
            }
            case 3 -> {
                endicon.ClearIconHelper helper = (endicon.ClearIconHelper) target;

                // While the layout shows suffix text the icon is left as it is.
                if (helper.layout.getSuffixText() != null) {
                    return;
                }

                // The icon shows only when the field has focus and holds at least one character.
                // An empty or unfocused field hides it.
                helper.setIconVisible(helper.layout.hasFocus() && editable.length() > 0);
            }
            default -> {
                InputLayout_2 textInputLayout = (InputLayout_2) target;

                // The flag passed to s is false exactly when V0 is set.
                if (textInputLayout.V0) {
                    shouldEnable = false;
                }

                textInputLayout.s(shouldEnable, false);
                // The current length goes to n when t is set and to t when A is set, and both can
                // apply on one edit.
                if (textInputLayout.t) {
                    textInputLayout.n(editable.length());
                }
                if (textInputLayout.A) {
                    textInputLayout.t(editable.length());
                }
            }


        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No mode reacts before a change; modes 0 and 1 return early and every other mode falls
        // out of the switch.
        switch (mode) {
            case 1:
            case 0:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (mode) {
            case 2: {
                SearchView_2 searchView = (SearchView_2) target;

                // The current query from z is stored in i0 before it is tested, so i0 always holds
                // the latest text.
                boolean empty = TextUtils.isEmpty(searchView.i0 = searchView.z.getText());
                searchView.x(!empty);

                // The values 8 and 0 are View.GONE and View.VISIBLE. G becomes visible, and E is
                // hidden, only when h0 is set, a0 is clear and the query is empty. Otherwise G is
                // hidden.
                int targetVisibility = 8;

                if (searchView.h0 && !searchView.a0 && empty) {
                    searchView.E.setVisibility(8);
                    targetVisibility = 0;
                }
                searchView.G.setVisibility(targetVisibility);
                searchView.t();

                searchView.w();

                charSequence.toString();
                break;
            }

            default:
                return;
        }
    }
}
