// Maps the obfuscated members of material's ChipGroup (served) that its checked-state listener
// uses: v is set while the group changes a chip itself, r selection required, q single
// selection, u the checked chip's id (-1 none), c() sets a chip's checked state, a() records the
// checked id.
package chipgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.chip.Chip;

public class ChipGroup extends com.google.android.material.chip.ChipGroup {
    public boolean v;
    public boolean r;
    public boolean q;
    /**
     * u changes only through a(); the group's own check calls leave it at its old value.
     */
    public int u = -1;

    public ChipGroup(Context context) {
        this(context, null);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        r = isSelectionRequired();
        q = isSingleSelection();
    }

    @Override
    public void setSelectionRequired(boolean selectionRequired) {
        super.setSelectionRequired(selectionRequired);
        r = selectionRequired;
    }

    @Override
    public void setSingleSelection(boolean singleSelection) {
        super.setSingleSelection(singleSelection);
        q = singleSelection;
    }

    public void c(int id, boolean checked) {
        View chip = findViewById(id);
        if (chip instanceof Chip) {
            v = true;
            ((Chip) chip).setChecked(checked);
            v = false;
        }
    }

    public static void a(ChipGroup group, int id) {
        group.u = id;
    }
}
