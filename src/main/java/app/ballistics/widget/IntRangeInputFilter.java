package app.ballistics.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Defines the InputFilter class that only accepts integers between zero and the given bound.
 */
public final class IntRangeInputFilter implements InputFilter {

    public final int bound;

    /**
     * Creates an instance of IntRangeInputFilter.
     *
     * @param bound The bound of the accepted range; zero is the other end.
     */
    public IntRangeInputFilter(int bound)
    {
        this.bound = bound;
    }

    /**
     * Filters out non-numbers and numbers outside the range specified by the bound.
     *
     * @param source The text being inserted.
     * @param start  The start of the inserted text.
     * @param end    The end of the inserted text.
     * @param dest   The current text.
     * @param dstart The start of the replaced range.
     * @param dend   The end of the replaced range.
     * @return {@code null} to accept the change; otherwise, an empty string.
     */
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend)
    {
        try
        {
            // Builds the text as it would read after the edit. Example: dest "12" with "5"
            // inserted at 2 gives "125", which a bound of 100 rejects.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source
                    + dest.subSequence(dend, dest.length()));
            // A negative bound gives the range bound..0, and a bound of 0 accepts only 0.
            if ((this.bound > 0) ? input >= 0 && input <= this.bound : input >= this.bound && input <= 0)
            {
                return null;
            }
        }
        catch (NumberFormatException nfe) { }
        // Non-numbers, including an empty result or a lone minus sign, end here. A deletion's
        // source is already empty, so returning "" does not block it.
        return "";
    }
}
