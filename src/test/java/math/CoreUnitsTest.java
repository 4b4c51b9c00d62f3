/*
 * Checks the angle helpers in Angles against known figures, and checks BallisticsMath.convert
 * against standard unit pairs. In metric mode each kind number converts one way, and when the
 * metric flag is false the value passes through unchanged.
 */
package math;

import static org.junit.Assert.assertEquals;

import ballistics.Angles;
import ballistics.ProjectileStandard;
import org.junit.Test;

/** Core area: the console's angle figures and the metric display conversions. */
public class CoreUnitsTest {

    @Test
    public void anglesAndMilStandards() {
        // 1 in at 100 yd subtends atan(1/3600) = 0.955 MOA.
        assertEquals(0.9549, Angles.toMoa(Math.atan(1.0 / 3600.0)), 1e-4);
        assertEquals(Math.PI / 4, Angles.toRadians(45), 1e-12);
        // A milliradian is 0.001 × 180/π × 60 = 3.4377 MOA. The other standards divide the 21600
        // MOA of a circle by 6400, 6000 and 6300 mils.
        assertEquals(3.4377, Angles.moaPerMil(ProjectileStandard.Default), 1e-4);
        assertEquals(3.375, Angles.moaPerMil(ProjectileStandard.Nato), 1e-12);
        assertEquals(3.6, Angles.moaPerMil(ProjectileStandard.Soviet), 1e-12);
        assertEquals(3.4286, Angles.moaPerMil(ProjectileStandard.Swedish), 1e-4);
    }

    @Test
    public void metricConvertsBothWaysAndImperialPassesThrough() {
        assertEquals(1013.2, BallisticsMath.convert(29.92, true, 17), 0.1);
        assertEquals(29.92, BallisticsMath.convert(1013.2, true, 18), 0.01);
        assertEquals(15.0, BallisticsMath.convert(59, true, 15), 1e-9);
        assertEquals(59.0, BallisticsMath.convert(15, true, 16), 1e-9);
        assertEquals(807.7, BallisticsMath.convert(2650, true, 2), 0.1);
        assertEquals(2650, BallisticsMath.convert(807.72, true, 1), 0.1);
        assertEquals(10.886, BallisticsMath.convert(168, true, 9), 0.001);
        assertEquals(2650, BallisticsMath.convert(2650, false, 2), 0);
    }
}
