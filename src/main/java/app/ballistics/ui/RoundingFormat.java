/*
 * Formats a number as its nearest integer, so 2.5 gives "3" and -2.5 gives "-2". Parsing always
 * returns null.
 */
package app.ballistics.ui;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class RoundingFormat extends Format {

    public RoundingFormat() {
    }

    @Override
    public final StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition pos) {
        return toAppendTo.append(Math.round(((Number) number).floatValue()));
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
