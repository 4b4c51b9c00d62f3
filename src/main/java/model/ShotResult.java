package model;

import android.text.SpannableString;

/**
 * One turret axis's hold as BallisticPresenter.buildResult hands it to the console, one field for
 * each slot of an ElevationOrWindageView, in the order MainActivity binds them.
 */
public final class ShotResult {
    /** The hold in the turret's display unit, e.g. "2.35" (adjustment value). */
    public String label;
    /** The display unit's name, e.g. "MoA" (adjustment units). */
    public String summary;
    /** The direction, e.g. "(Hold Over)", empty for a zero hold (adjustment direction). */
    public String suffix;
    /** The turret offset and its direction, empty without an offset (offset). */
    public SpannableString unitSpan;
    /** The number of clicks (adjustment clicks). */
    public String value;
    /** The direction of the clicks, empty for none (clicks direction). */
    public String valueSuffix;
    /** The point of impact in centimetres or inches (path). */
    public SpannableString valueUnitSpan;
}
