/*
 * A Format that turns a number into a label by rounding it to an index into a fixed list. It only
 * formats; parsing always yields null.
 */
package app.ballistics.ui;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;

public final class LabelFormat extends Format {
    public final ArrayList labels;

    public LabelFormat(ArrayList labels) {
        super();
        this.labels = labels;
    }

    @Override
    public final StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition pos) {
        // Rounds to the nearest index, so 1.6 gives labels.get(2). An index outside the list
        // throws IndexOutOfBoundsException.
        int index = Math.round(((Number) number).floatValue());
        return toAppendTo.append(this.labels.get(index));
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
