/*
 * Stateless static helpers for angles. Minutes of angle are the pivot unit: mils go through
 * moaPerMil for their standard, and inches per hundred yards through a fixed factor. viewState is
 * separate and maps a view's visibility and alpha to a state code.
 */
package ballistics;

/**
 * The app's angle helpers: degrees to radians, radians to minutes of angle, minutes of angle per
 * mil of a mil standard and conversion between angular units; also a view's state for fragment
 * special effects.
 */
public final class Angles {

    /** Degrees to radians. */
    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** Radians to minutes of angle (21600 per circle). */
    public static double toMoa(double radians) {
        // For example, 0.001 rad is about 0.0573° and so about 3.438 MOA.
        return Math.toDegrees(radians) * 60.0;
    }

    /**
     * Minutes of angle in one mil: a circle is 21600 MOA and 2000π true mils (Default), 6400 NATO,
     * 6000 Soviet or 6300 Swedish mils.
     */
    public static double moaPerMil(ProjectileStandard standard) {
        switch (standard) {
            case Nato:
                // NATO mil = 3.375 MOA, Soviet = 3.6, Swedish ≈ 3.4286, true mil ≈ 3.4377.
                return 21600.0 / 6400.0;
            case Soviet:
                return 21600.0 / 6000.0;
            case Swedish:
                return 21600.0 / 6300.0;
            default:
                return 21600.0 / (2000.0 * Math.PI);
        }
    }

    /**
     * A view's state as fragment special effects see it: 4 (invisible) for a visible view with
     * alpha 0, else 2 visible, 4 invisible or 3 gone from its visibility.
     */
    public static int viewState(android.view.View view) {
        // A visible view that is fully transparent counts as invisible.
        if (view.getAlpha() == 0f && view.getVisibility() == android.view.View.VISIBLE) {
            return 4;
        }
        switch (view.getVisibility()) {
            case android.view.View.VISIBLE:
                return 2;
            case android.view.View.INVISIBLE:
                return 4;
            case android.view.View.GONE:
                return 3;
            default:
                // Any visibility other than the three View constants throws here.
                throw new IllegalArgumentException("Unknown visibility " + view.getVisibility());
        }
    }

    /**
     * Converts an angle between MOA, mils (of the given standards) and inches per hundred yards:
     * from the first unit and standard to the second, through MOA (1 MOA = 1.04717529 IpHY).
     */
    public static double convert(AngularUnit from, AngularUnit to, double value, ProjectileStandard fromStandard,
            ProjectileStandard toStandard) {
        double moa = value;
        if (from == AngularUnit.Mil) {
            // A unit that is neither Mil nor IpHY is taken as MOA already. For example, 1 NATO mil
            // is 3.375 MOA, which gives about 3.534 IpHY or 0.9375 Soviet mil.
            moa = value * moaPerMil(fromStandard);
        } else if (from == AngularUnit.IpHY) {
            moa = value / 1.04717529;
        }
        if (to == AngularUnit.Mil) {
            return moa / moaPerMil(toStandard);
        } else if (to == AngularUnit.IpHY) {
            return moa * 1.04717529;
        }
        return moa;
    }
}
