/*
 * Compares either upgrade script names or toggle-group buttons, depending on mode, which each
 * constructor fixes. The no-argument constructor gives mode 0 and leaves target for the caller to
 * set to a Pattern, and the group constructor gives mode 1 with the group as target. Mode 0 ranks
 * names by the from and to numbers parsed from them; mode 1 ranks buttons by checked, then
 * pressed, then position in the group.
 */
package app.ballistics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orders upgrade script names by their versions, or toggle group buttons by state and layout order.
 */
public final class MultiComparator implements Comparator {

    public final int mode;
    /**
     * Pattern in mode 0, MaterialButtonToggleGroup in mode 1; compare casts it without checking,
     * so it must hold the right type before sorting.
     */
    public Object target;

    public MultiComparator() {
        mode = 0;
    }

    public MultiComparator(MaterialButtonToggleGroup group) {
        mode = 1;
        target = group;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {

        int result = 0;

        switch (mode) {
        case 0:
            String name1 = (String)lhs;
            String name2 = (String)rhs;

            Pattern p = (Pattern)target;
            Matcher m1 = p.matcher(name1);
            Matcher m2 = p.matcher(name2);

            // A name the pattern doesn't match stops the sort with AssetDatabaseException.
            if (!m1.matches())
                throw new AssetDatabaseException("Invalid upgrade script file");

            if (!m2.matches())
                throw new AssetDatabaseException("Invalid upgrade script file");

            // Captured digits beyond int range make valueOf throw NumberFormatException.
            int n1 = Integer.valueOf(m1.group(1));
            int n2 = Integer.valueOf(m2.group(1));
            int t1 = Integer.valueOf(m1.group(2));
            int t2 = Integer.valueOf(m2.group(2));

            // Orders by from version, then to version, ascending: 0-2 before 0-3 before 2-7.
            if (n1 == n2) {
                if (t1 == t2) {
                    result = 0;
                }
                else if (t1 < t2) {
                    result = -1;
                }
                else {
                    result = 1;
                }
            }
            else if (n1 < n2) {
                result = -1;
            }
            else {
                result = 1;
            }
            break;
        case 1:
            MaterialButton button1 = (MaterialButton)lhs;
            MaterialButton button2 = (MaterialButton)rhs;
            boolean value1 = button1.isChecked();
            boolean value2 = button2.isChecked();
            // The checked state is the first sort key, and false sorts before true.
            result = Boolean.valueOf(value1).compareTo(value2);

            // If that state of the buttons is equal, check pressed state.
            if (result == 0) {
                // Among buttons that are equally checked, unpressed ones come first.
                value1 = button1.isPressed();
                value2 = button2.isPressed();
                result = Boolean.valueOf(value1).compareTo(value2);

                // If pressed state of the buttons is equal, check layout order.
                if (result == 0) {
                    // The last key is the child index, so ties keep layout order; a button outside
                    // the group gets index -1 and sorts first.
                    MaterialButtonToggleGroup group = (MaterialButtonToggleGroup)target;
                    int index1 = group.indexOfChild(button1);
                    int index2 = group.indexOfChild(button2);
                    result = Integer.valueOf(index1).compareTo(index2);
                }
            }
            break;
        // Not reached with the shown constructors, since mode is final and set only to 0 or 1;
        // every pair would compare equal.
        default:
            break;
        }

        return result;
    }
}
