/*
 * Checks ToggleListener's chip-group branch: with selection required and single selection on,
 * unchecking the only checked chip checks it again. The checks also show that group.u follows
 * whichever chip ends up checked. Each chip gets its own generated id because every assertion
 * compares ids.
 */
package app.ballistics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;

import chipgroup.ChipGroup;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ToggleListener's chip-group branch: a required selection stays, the checked id follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToggleListenerTest {
    /**
     * Material chips need a MaterialComponents theme, so the application context is wrapped with
     * one.
     */
    final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    Chip chip(ChipGroup group) {
        Chip chip = new Chip(context);
        // generateViewId gives each chip a distinct id, so group.u can be told apart between first
        // and second.
        chip.setId(View.generateViewId());
        chip.setCheckable(true);
        group.addView(chip);
        return chip;
    }

    @Test
    public void requiredSelectionIsKeptAndCheckedIdFollows() {
        ChipGroup group = new ChipGroup(context);
        group.setSelectionRequired(true);
        group.setSingleSelection(true);
        Chip first = chip(group), second = chip(group);
        ToggleListener listener = new ToggleListener(group, 4);
        // Unchecking the only chip checks it again.
        listener.onCheckedChanged(first, false);
        assertTrue(first.isChecked());
        assertEquals(first.getId(), group.u);
        // Checking another chip makes it the group's checked one.
        second.setChecked(true);
        // The chip is checked before the callback, so it is already checked when the listener sees
        // it.
        listener.onCheckedChanged(second, true);
        assertEquals(second.getId(), group.u);
        // Unchecking a chip that is not the checked one leaves the record alone.
        listener.onCheckedChanged(first, false);
        assertEquals(second.getId(), group.u);
    }
}
