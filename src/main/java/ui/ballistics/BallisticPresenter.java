/*
 * Turns one turret's signed offset and the main screen's elevation or windage figures into display
 * text and click counts for one axis. The sign of state.offset carries direction, and the unsigned
 * magnitude is converted between offset, click and display units through Angles.convert. Results
 * are rounded to two decimals or to whole clicks. buildResult is the main path: it picks a figure
 * by display unit and applies the converted offset. It then stores angle and clicks, asks the
 * subclass for labels and packs spanned text into a ShotResult. computeBaseCount and updateOffset
 * turn the offset into clicks and back.
 */
package ui.ballistics;

import app.ballistics.Turret;
import app.ballistics.ui.BaseBallisticsActivity;
import ballistics.AngularUnit;
import ballistics.ProjectileStandard;
import androidx.core.content.ContextCompat;
import model.ShotResult;
import util.StringUtils;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.MainActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class BallisticPresenter {
    /**
     * When true, buildResult shows getPrimaryValue with the centimeter label; otherwise it shows
     * getAltValue with the inch label.
     */
    public final boolean primary;
    public final Resources resources;
    public final Turret state;
    /**
     * Rounded correction in display units from the last buildResult; subclasses read its sign to
     * pick a direction in updateLabel and formatValue.
     */
    public double angle;
    /**
     * Whole clicks for angle, set in buildResult before updateLabel runs.
     */
    public int clicks;
    public String label;
    public SpannableString summary;
    public String suffix;
    public SpannableString unitSpan;
    /**
     * Offset magnitude in whole clicks, set by computeBaseCount and read back by updateOffset.
     */
    public int baseClicks;
    public DecimalFormat format;
    public SpannableStringBuilder builder;
    public ForegroundColorSpan positiveColor;
    public ForegroundColorSpan negativeColor;

    public BallisticPresenter(BaseBallisticsActivity act, Turret state, boolean primary) {
        resources = act.getResources();
        this.state = state;

        this.primary = primary;

        // Runs after state is assigned, because the count reads the turret's units, click size and
        // offset.
        computeBaseCount();

        // Formatting helpers are only set up for the main screen
        if(act instanceof MainActivity) {
            // buildResult and the subclasses' formatValue use this format, the builder and both
            // color spans.
            format = new DecimalFormat("##0.0#");

            builder = new SpannableStringBuilder();

            positiveColor = new ForegroundColorSpan(ContextCompat.getColor(act, R.color.black));
            negativeColor = new ForegroundColorSpan(ContextCompat.getColor(act, R.color.colorTextPressed));
        }
    }

    /**
     * Expects updateLabel to have just set label to a bare direction word, with angle and clicks
     * already set. It wraps the label in parentheses and copies it to suffix. It then blanks the
     * label when angle is zero and the suffix when clicks is zero.
     */
    public final void formatLabels() {
        label = StringUtils.concat(new StringBuilder("("), label, ")");
        suffix = label;

        final var iOffset = Math.abs(angle);
        if (iOffset == 0)
            label = "";

        suffix = clicks == 0 ? "" : suffix;
    }

    public abstract void updateLabel();

    /**
     * Direction lives in the sign of offset, so unit conversions work on this unsigned value.
     */
    public final double getMagnitude() {
        return Math.abs(state.offset);
    }

    public abstract double getLimitFine();

    public abstract double getLimitMid();

    public abstract double getLimitCoarse();

    public abstract double getPrimaryValue();

    public abstract double getAltValue();

    // Number of clicks for the given value, rounded half away from zero
    public final int toStepCount(AngularUnit fromUnits, AngularUnit toUnits, double itemRate, double value) {
        var count = 0;
        // An itemRate of zero returns 0 instead of dividing. Otherwise the quotient is rounded:
        // a converted 2.7 with itemRate 0.25 gives 10.8, so 11; 3.5 at 0.1 gives 35.
        if (itemRate != 0) {
            // The units go to Angles.convert in toUnits, fromUnits order, with getMode() as both
            // standards.
            var bulletDrop = ballistics.Angles.convert(toUnits, fromUnits, value, getMode(), getMode());
            count = (int) Math.round(Math.abs(bulletDrop / itemRate));
        }
        return Math.abs(count);
    }

    public final AngularUnit getPrimaryUnit() {
        return AngularUnit.fromCode(state.displayUnits);
    }

    public final ShotResult buildResult() {
        var type = getPrimaryUnit();
        var primaryCoarse = getLimitCoarse();
        var primaryMid = getLimitMid();
        var primaryFine = getLimitFine();
        var primaryValue  = 0.d;
        // Mil takes the mid figure, MoA the coarse one and IpHY the fine one; any other unit
        // leaves primaryValue at 0.
        switch(type) {
            case Mil:
                primaryValue = primaryMid;
                break;
            case MoA:
                primaryValue = primaryCoarse;
                break;
            case IpHY:
                primaryValue = primaryFine;
                break;
        }

        var diff = computeCorrection();
        // Both branches subtract diff. A figure of 2.40 with a correction of -0.35 becomes 2.75,
        // and with +0.35 it becomes 2.05.
        if (diff < 0) {
            primaryValue += Math.abs(diff);
        } else primaryValue -= diff;

        // Round to two decimals
        primaryValue = (double) Math.round(Math.pow(10, 2) * primaryValue) / Math.pow(10, 2);
        angle = primaryValue;

        // clicks must be set before updateLabel, because formatLabels blanks the suffix from it.
        clicks = toStepCount(AngularUnit.fromCode(state.clickUnits), getPrimaryUnit(), state.unitsPerClick, angle);
        updateLabel();

        // A fresh builder keeps the previous call's text and spans out of this summary.
        // SpannableString.valueOf copies a builder's text and spans, so replacing the builder
        // later leaves summary as it is.
        if (builder.length() > 0)
            builder = new SpannableStringBuilder();

        var magnitude = getMagnitude();
        var negativeColorInUse = negativeColor;
        var positiveColorInUse = positiveColor;
        NumberFormat numberFormat = format;
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (magnitude != 0) {
            builder.append("("+ numberFormat.format(Math.abs(computeCorrection())), positiveColorInUse, 33);
            var holdLabel = getDirectionLabel();
            builder.append(holdLabel, negativeColorInUse, 33);
            // A new span with the same color is used because setting the already attached span
            // object again would move its range off the number.
            builder.append(")", new ForegroundColorSpan(positiveColorInUse.getForegroundColor()), 33);
        }
        summary = SpannableString.valueOf(builder);

        var value = primary ? Math.abs(getPrimaryValue()) : Math.abs(getAltValue());
        var unitLabel = primary ? resources.getString(R.string.labelUnitCentimeters) : resources.getString(R.string.labelInches);
        var shotDisplay = formatValue(value);

        // Only needed when the summary was written, since a zero offset leaves the builder empty.
        if (builder.length() > 0)
            builder = new SpannableStringBuilder();

        builder.append(shotDisplay, positiveColorInUse, 33);
        builder.append(unitLabel, negativeColorInUse, 33);
        unitSpan = SpannableString.valueOf(builder);

        // Zero is printed as "0" because the "##0.0#" pattern would give "0.0"; other angles are
        // shown without their sign.
        var shotValue = angle == 0 ? "0" : numberFormat.format(Math.abs(angle));
        var unitName = getPrimaryUnit().name();
        var result = label;
        var resultSummary = summary;
        var resultClicks = clicks;
        var clickDisplay = String.valueOf(resultClicks);
        var resultSuffix = suffix;
        var resultUnitSpan = unitSpan;
        // label gets the angle text and summary the unit name. suffix gets the parenthesized
        // direction and unitSpan the colored correction. value gets the click count, valueSuffix
        // the click suffix and valueUnitSpan the formatted value with its unit.
        var shotResult = new ShotResult();
        shotResult.label = shotValue;
        shotResult.summary = unitName;
        shotResult.suffix = result;
        shotResult.unitSpan = resultSummary;
        shotResult.value = clickDisplay;
        shotResult.valueSuffix = resultSuffix;
        shotResult.valueUnitSpan = resultUnitSpan;
        return shotResult;
    }

    public final ProjectileStandard getMode() {
        return ProjectileStandard.fromCode(state.milSpec);
    }

    /**
     * Converts the unsigned offset from offset units to the display unit, using the turret's
     * standard as the source and ProjectileStandard.Default as the target. It then restores the
     * sign and rounds to two decimals, so an offset of -1.5 yields minus the converted 1.5.
     */
    public final double computeCorrection() {
        var fromType = AngularUnit.fromCode(state.offsetUnits);
        var toType = getPrimaryUnit();
        var tackCount = getMagnitude();
        var evenCorrection = state.offset < 0;
        var mil = ballistics.Angles.convert(fromType, toType, tackCount, getMode(), ProjectileStandard.Default);
        if (evenCorrection) {
            mil *= -1d;
        }

        return (double) Math.round(Math.pow(10, 2) * mil) / Math.pow(10, 2);
    }

    public abstract String formatValue(double mil);

    public abstract void setValue(double targetSpeedInInches);

    /**
     * Rebuilds the offset as baseClicks times the per-click amount, converted from click units to
     * offset units, or 0 when that amount is 0. setValue then reapplies the current direction and
     * updates the turret.
     */
    public final void updateOffset() {
        var fromType = AngularUnit.fromCode(state.clickUnits);
        var toType = AngularUnit.fromCode(state.offsetUnits);
        var clicksPerUnit = state.unitsPerClick;
        var clickCount = baseClicks;

        var offset = clicksPerUnit != 0 ? ballistics.Angles.convert(fromType, toType, clicksPerUnit * clickCount, getMode(), getMode()) : 0;

        setValue(offset);
    }

    public final void computeBaseCount() {
        // Clicks in the unsigned offset, converted from offset units and divided by the per-click
        // amount; a per-click amount of 0 gives 0.
        baseClicks = toStepCount(AngularUnit.fromCode(state.clickUnits), AngularUnit.fromCode(state.offsetUnits), state.unitsPerClick, getMagnitude());
    }
    public abstract String getDirectionLabel();
}
