/*
 * Writes every checked toggle of a compound button into the owning adapter's checkedStates, under
 * the key given at construction.
 */
package app.ballistics.ui;

import android.widget.CompoundButton;

public final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileListAdapter owner;
    public final int key;

    public CheckedStateListener(ProfileListAdapter owner, int key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        owner.checkedStates.put(key, isChecked);
    }
}
