/*
 * Computes a trajectory table in one of two ways, chosen by the integer model given at
 * construction. Model 0 needs a Pejsa projectile and works in closed form: after super.calculate
 * it evaluates each range step from the projectile's retardation segments through
 * computeCumulativeDrop, computeSegmentDrop and integrateDrag. Any other model needs a Siacci
 * projectile and steps the flight numerically, first searching for the launch angle that reaches
 * zero at the zero range unless zeroLock is set. Both branches write row 0 with initRow and later
 * rows with setRow, then end with finish. Model 0 also replaces the energy formula and its
 * inverse.
 */
package ballistics.solver;

import app.di.DatabaseRecord;
import ballistics.Angles;
import ballistics.AtmosphereConditions;
import ballistics.BallisticsDefaults;
import ballistics.DragModel;
import ballistics.Projectile;
import ballistics.RetardSegment;
import ballistics.TrajectoryModel;
import sync.Worker;

import java.util.ArrayList;

public final class TrajectorySolver extends BaseSolver {

    /**
     * 0 selects the segment path and the 450380-based energy formula; any other value selects the
     * stepped path and the base energy formula.
     */
    public final int model;

    public TrajectorySolver(Projectile projectile, AtmosphereConditions shot, BallisticsDefaults weather, int model) {
        super();
        this.model = model;
        this.lock = new Object();
        this.clock = new Worker();
        this.listeners = new ArrayList();
        this.projectile = projectile;
        this.shot = shot;
        this.weather = weather;
        // The shot keeps a reference to this solver in its listeners list.
        if (!shot.listeners.contains(this)) {
            shot.listeners.add(this);
        }
    }

    /**
     * calculate adds the result to the flight time. With exponent 0 it is coefficient * (1/end -
     * 1/start), so coefficient 6000, start 3000 and end 2000 give 1.0. Otherwise it is coefficient
     * / start / (1 - exponent) * ((start/end)^(1 - exponent) - 1), and exponent 1 would divide by
     * zero.
     */
    public static double integrateDrag(double exponent, double coefficient, double startVelocity, double endVelocity) {
        double oneMinusExponent;
        double startTerm;
        if (0.0 == exponent) {
            endVelocity = 1.0 / endVelocity;
            startTerm = 1.0 / startVelocity;
        } else {
            startTerm = 1.0;
            oneMinusExponent = 1.0 - exponent;
            endVelocity = Math.pow(startVelocity / endVelocity, oneMinusExponent);
            coefficient = (coefficient / startVelocity) / oneMinusExponent;
        }
        return (endVelocity - startTerm) * coefficient;
    }

    @Override
    public double computeEnergy(double velocity) {
        // Model 0 uses v^2 * weight / 450380, so velocity 2800 and weight 150 give about 2611.
        switch (model) {
            case 0: {
                double weight = projectile.weight;
                return Math.pow(velocity, 2.0D) * weight / 450380.0;
            }
            default: {
                return super.computeEnergy(velocity);
            }
        }
    }

    /**
     * Inverse of computeEnergy for model 0: v = sqrt(E · 450380 / weight), so 222.0 with weight 100
     * gives back about 1000.
     */
    @Override
    public double computeVelocity(double energy, double weight) {
        switch (model) {
            case 0: {
                energy *= 450380.0;
                double velocity = Math.sqrt(energy / weight);
                return velocity;
            }
            default: {
                return super.computeVelocity(energy, weight);
            }
        }
    }

    @Override
    public final void calculate() {
        switch (model) {
            case 0: {
                // Throws before super.calculate when the projectile is not Pejsa, so no solver
                // state is changed.
                if (TrajectoryModel.Pejsa == projectile.trajectoryModel) {
                    super.calculate();
                    double azimuth = shot.azimuth;
                    // 0.868976 * 1.150779 is about 0.9999994, so crossWind is windSpeed *
                    // sin(azimuth) to within about a millionth.
                    double crossWind = shot.windSpeed * 0.868976;
                    crossWind *= Math.sin(Angles.toRadians(azimuth));
                    crossWind *= 1.150779;
                    // scopeHeight is divided by 12 to match path, which is also divided by 12; row
                    // 0 gets elevation -scopeHeight / 12.
                    double initialHeight = projectile.scopeHeight / 12.0;
                    double muzzleVelocity = projectile.velocity;
                    // zeroRange must be positive. A zero zeroRange divides the slope by zero and
                    // gives computeSegmentDrop an infinite 1/range.
                    double zeroRange = projectile.zeroRange * unitScale / 3.0;
                    double zeroDrop = computeCumulativeDrop(projectile.trajectory.segmentIndexAt(zeroRange), zeroRange);
                    // slope makes path zero at the zero range: at distance = zeroRange, slope *
                    // zeroRange - (scopeHeight + zeroDrop) is 0.
                    double slope = (projectile.scopeHeight + zeroDrop) / zeroRange;
                    double muzzleEnergy = computeEnergy(projectile.velocity);
                    Point3D muzzle = new Point3D();
                    muzzle.x = muzzleVelocity;
                    muzzle.z = 0.0;
                    muzzle.y = 0.0;
                    table.initRow(muzzle, muzzleVelocity, -initialHeight, 0.0, muzzleEnergy);
                    // The first step written is rangeStep, not 0, because row 0 already holds the
                    // muzzle.
                    double step = shot.rangeStep;
                    int row = 0;
                    // Writes maxRange / rangeStep rows after the muzzle row. With maxRange
                    // 1000 and rangeStep 100 that fills rows 1 to 10 of the 11-row table.
                    for (; step <= shot.maxRange; step += (double) shot.rangeStep) {
                        double distance = unitScale * step / 3.0;
                        int segmentIndex = projectile.trajectory.segmentIndexAt(distance);
                        double drop = computeCumulativeDrop(segmentIndex, distance);
                        double path = (slope * distance + -(projectile.scopeHeight + drop)) / 12.0;
                        ArrayList segments = projectile.trajectory.segments;
                        double time = 0.0;
                        double covered;
                        // For segmentIndex 0 no segment comes before, so covered and time stay 0.
                        if (segmentIndex != 0) {
                            covered = 0.0;
                            // time spent in every segment before the current one
                            for (int index = 0; index < segmentIndex; index++) {
                                RetardSegment passed = (RetardSegment) segments.get(index);
                                double passedExponent = passed.exponent;
                                double passedCoefficient = passed.getRetardCoefficient();
                                // Segment 0 always starts at the muzzle velocity; later segments
                                // start at their stored entryVelocity.
                                double passedEntryVelocity = index == 0 ? projectile.velocity : passed.entryVelocity;
                                double ratio;
                                if (0.0 != passedExponent) {
                                    // Ratio of exit to entry velocity over the segment's full
                                    // length: (1 - 3 * exponent * length /
                                    // coefficient)^(1/exponent), or exp(-3 * length / coefficient)
                                    // for exponent 0. Exponent 0, length 100 and coefficient 6000
                                    // give exp(-0.05), about 0.951.
                                    ratio = Math.pow(1.0 - passedExponent * 3.0 * passed.segmentLength / passedCoefficient, 1.0 / passedExponent);
                                } else {
                                    ratio = Math.exp(passed.segmentLength * -3.0 / passedCoefficient);
                                }
                                double passedExitVelocity = ratio * passedEntryVelocity;
                                time = time + integrateDrag(passedExponent, passedCoefficient, passedEntryVelocity, passedExitVelocity);
                                covered = ((RetardSegment) segments.get(index)).segmentLength + covered;
                            }
                        } else {
                            covered = 0.0;
                        }
                        double firstExponent = ((RetardSegment) segments.get(0)).exponent;
                        double firstCoefficient = ((RetardSegment) segments.get(0)).getRetardCoefficient();
                        // Windage uses the first segment's exponent and coefficient whichever
                        // segment distance falls in; it is divided by 12 when stored.
                        double windage = 79.2 * distance / projectile.velocity / (firstCoefficient / distance - 1.0 - firstExponent) * crossWind;
                        RetardSegment current = (RetardSegment) segments.get(segmentIndex);
                        double exponent = current.exponent;
                        double coefficient = current.getRetardCoefficient();
                        double entryVelocity = segmentIndex == 0 ? projectile.velocity : current.entryVelocity;
                        // remaining is the distance into the current segment, so velocity uses the
                        // same ratio formula as above over that part only.
                        double remaining = distance - covered;
                        double velocity = (0.0 != exponent ? Math.pow(1.0 - exponent * 3.0 * remaining / coefficient, 1.0 / exponent)
                                : Math.exp(remaining * -3.0 / coefficient)) * entryVelocity;
                        double totalTime = integrateDrag(exponent, coefficient, entryVelocity, velocity) + time;
                        double inclination = shot.inclination;
                        // An inclination moves (inclination / 60)^2 * 0.5 of the drop from drop
                        // into path; inclination 30 moves 12.5 percent.
                        if (inclination != 0.0) {
                            double correction = Math.pow(inclination / 60.0, 2.0) * 0.5 * drop;
                            path = correction / 12.0 + path;
                            drop -= correction;
                        }
                        double eotvos;
                        double coriolis;
                        // computeCoriolis gets distance * 3.0, that is unitScale * step, and its
                        // result is multiplied by 12.
                        if (projectile.calculateCoriolis) {
                            coriolis = computeCoriolis(distance * 3.0, totalTime) * 12.0;
                            eotvos = drop - coriolisFactor * drop;
                        } else {
                            eotvos = 0.0;
                            coriolis = 0.0;
                        }
                        // row is raised before writing, so the first step goes to row 1.
                        row++;
                        double energy = computeEnergy(velocity);
                        Point3D position = new Point3D();
                        position.x = velocity;
                        position.z = 0.0;
                        position.y = 0.0;
                        // Eotvos and drop are stored negated, and velocity also serves as
                        // position.x.
                        table.setRow(row, step, path, windage / 12.0, totalTime, velocity, position, projectile, coriolis, -eotvos, -drop, energy);
                        // Checked after the row is written, so a stop still keeps that row; finish
                        // runs after the loop either way.
                        if (!keepGoing) break;
                    }
                    finish();
                } else {
                    throw new UnsupportedOperationException("The projectile should be set up for Pejsa calculations");
                }
                break;
            }
            default: {
                // Throws before super.calculate if the projectile is not Siacci. The while loop
                // below leaves only through return, so the final throw is reached only in that
                // case.
                if (TrajectoryModel.Siacci == projectile.trajectoryModel) {
                    super.calculate();
                    // With zeroLock set, the stored zeroAngle is used unchanged as the launch
                    // angle.
                    if (!projectile.zeroLock) {
                        // search the launch angle that brings the path back to zero at the zero range
                        double muzzleVelocity = projectile.velocity;
                        DragModel zeroDragModel = DragModel.valueOf(projectile.dragModelName);
                        double height = projectile.scopeHeight;
                        double zeroRange = projectile.zeroRange;
                        // Each integration step lasts zeroDragScale / speed, so it covers about
                        // zeroDragScale in distance: 0.0125 for SSA, 1.0 otherwise.
                        double zeroDragScale = zeroDragModel == DragModel.SSA ? 0.0125 : 1.0;
                        double startHeight = -height / 12.0;
                        // The search starts at angle 0 with a step of +14 degrees, held in
                        // radians.
                        double angleStep = Angles.toRadians(14.0);
                        int done = 0;
                        double angle = 0.0;
                        while (done == 0) {
                            // sinVelocity and cosVelocity are the components that move y and x.
                            // Each step adds gravity split by the launch angle and a drag term
                            // along the velocity.
                            double sinVelocity = Math.sin(angle) * muzzleVelocity;
                            double cosVelocity = Math.cos(angle) * muzzleVelocity;
                            double sinGravity = Math.sin(angle) * -32.1739;
                            double cosGravity = Math.cos(angle) * -32.1739;
                            double y = startHeight;
                            double x = 0.0;
                            while (x <= unitScale * zeroRange) {
                                double cosSquared = Math.pow(cosVelocity, 2.0);
                                double speed = Math.pow(Math.pow(sinVelocity, 2.0) + cosSquared, 0.5);
                                double dt = zeroDragScale / speed;
                                double deceleration = -DatabaseRecord.retardation(zeroDragModel, atmosphere.scaleFactor, speed);
                                double nextSinVelocity = dt * cosGravity + (sinVelocity + deceleration * sinVelocity / speed * dt);
                                double nextCosVelocity = dt * sinGravity + (deceleration * cosVelocity / speed * dt + cosVelocity);
                                // Positions advance by the trapezoidal rule: the mean of the old
                                // and new velocity times dt.
                                x = (cosVelocity + nextCosVelocity) * dt / 2.0 + x;
                                y = (sinVelocity + nextSinVelocity) * dt / 2.0 + y;
                                // A pass stops early when the projectile is falling below zero
                                // height, or when its y velocity exceeds three times its x
                                // velocity.
                                if ((nextSinVelocity < 0.0 && y < 0.0) || nextSinVelocity > 3.0 * nextCosVelocity) {
                                    break;
                                }
                                sinVelocity = nextSinVelocity;
                                cosVelocity = nextCosVelocity;
                            }
                            // Overshooting above zero with a rising step, or below zero with a
                            // falling step, reverses and halves the step. From 0 degrees, y below
                            // 0 keeps +14 and gives 14; if y is then above 0, the step becomes -7
                            // and the angle 7. A y of exactly 0 changes nothing.
                            if (y > 0.0 && angleStep > 0.0) {
                                angleStep = -angleStep / 2.0;
                            }
                            if (y < 0.0 && angleStep < 0.0) {
                                angleStep = -angleStep / 2.0;
                            }
                            // The search ends when the step is below the fixed threshold or the
                            // angle passes 45 degrees; the step is still added once more before
                            // the loop exits.
                            if (Math.abs(angleStep) < 2.9088820866572163E-9 || angle > Angles.toRadians(45.0)) {
                                done = 1;
                            }
                            angle += angleStep;
                        }
                        // Stored in degrees as a float; the code below reads it back through
                        // Angles.toRadians.
                        projectile.zeroAngle = (float) (angle * 180.0 / Math.PI);
                    }
                    DragModel dragModel = DragModel.valueOf(projectile.dragModelName);
                    double dragFunctionRatio = 0.0125;
                    if (DragModel.SSA != dragModel) {
                        dragFunctionRatio = 1.0;
                    }
                    // azimuth splits windSpeed into headWind, which is added to speed for the
                    // retardation lookup, and crossWind, which is used for windage.
                    double headWind = Math.cos(Angles.toRadians(shot.azimuth)) * shot.windSpeed;
                    double crossWind = Math.sin(Angles.toRadians(shot.azimuth)) * shot.windSpeed;
                    // Gravity along x uses sin(zeroAngle + inclination) and along y uses its
                    // cosine; the third component uses cos(inclination) only.
                    double cosGravity = Math.cos(Angles.toRadians(projectile.zeroAngle + shot.inclination)) * -32.1739;
                    double sinGravity = Math.sin(Angles.toRadians(projectile.zeroAngle + shot.inclination)) * -32.1739;
                    double levelGravity = Math.cos(Angles.toRadians(shot.inclination)) * -32.1739;
                    double velocityX = Math.cos(Angles.toRadians(projectile.zeroAngle)) * projectile.velocity;
                    double velocityY = Math.sin(Angles.toRadians(projectile.zeroAngle)) * projectile.velocity;
                    // sin(0) makes velocityZ start at 0, so the third component starts at rest at
                    // -scopeHeight / 12 and is moved only by levelGravity and drag.
                    double velocityZ = Math.sin(Angles.toRadians(0.0)) * projectile.velocity;
                    double lift = -projectile.scopeHeight / 12.0;
                    int row = 0;
                    double time = 0.0;
                    double range = 0.0;
                    // height follows the sighted path, while lift follows the third component;
                    // drop = scopeHeight + lift * 12 is therefore 0 at the muzzle.
                    double height = lift;
                    while (true) {
                        double xSquared = Math.pow(velocityX, 2.0);
                        double speed = Math.pow(Math.pow(velocityY, 2.0) + xSquared, 0.5);
                        double dt = dragFunctionRatio / speed;
                        double deceleration = DatabaseRecord.retardation(dragModel, atmosphere.scaleFactor, speed + headWind);
                        double nextVelocityX = dt * sinGravity + (-(velocityX / speed) * deceleration * dt + velocityX);
                        double nextVelocityY = dt * cosGravity + (-(velocityY / speed) * deceleration * dt + velocityY);
                        double nextVelocityZ = -(velocityZ / speed) * deceleration * dt + velocityZ + dt * levelGravity;
                        // row counts whole range units. It is taken up once range / unitScale
                        // reaches it, and it rises by at most one per integration step.
                        double rowIndex = row;
                        if (range / unitScale >= rowIndex) {
                            if (row <= shot.maxRange) {
                                int rangeStep = shot.rangeStep;
                                // Only every rangeStep-th row is written: rangeStep 25 and row
                                // 50 go to table row 2.
                                if (row % rangeStep == 0) {
                                    double drop = projectile.scopeHeight + lift * 12.0;
                                    // Adds the y velocity only while it is negative: speed 2000
                                    // with nextVelocityY -5 gives 1995.
                                    double remainingVelocity = speed + (nextVelocityY < 0.0 ? nextVelocityY : 0.0);
                                    double muzzleVelocity = projectile.velocity;
                                    // Windage grows with the gap between the flight time and range
                                    // / muzzleVelocity; at row 0 both are 0.
                                    double windage = (time - range / muzzleVelocity) * (1.46667 * crossWind);
                                    if (row == 0) {
                                        double energy = computeEnergy(muzzleVelocity);
                                        Point3D point = new Point3D();
                                        point.x = nextVelocityX;
                                        point.y = nextVelocityY;
                                        point.z = 0.0;
                                        table.initRow(point, muzzleVelocity, height, windage, energy);
                                    } else {
                                        // row <= maxRange keeps row / rangeStep at most maxRange /
                                        // rangeStep, which is the last index of the table built in
                                        // calculate.
                                        int tableRow = row / rangeStep;
                                        double coriolis;
                                        double eotvos;
                                        if (projectile.calculateCoriolis) {
                                            // Coriolis uses the row's range, unitScale * rowIndex,
                                            // together with the flight time so far.
                                            coriolis = computeCoriolis(unitScale * rowIndex, time) * 12.0;
                                            eotvos = drop - coriolisFactor * drop;
                                        } else {
                                            coriolis = 0.0;
                                            eotvos = 0.0;
                                        }
                                        double energy = computeEnergy(remainingVelocity);
                                        Point3D point = new Point3D();
                                        point.x = nextVelocityX;
                                        point.y = nextVelocityY;
                                        point.z = 0.0;
                                        table.setRow(tableRow, rowIndex, height, windage, time, remainingVelocity, point, projectile, coriolis, eotvos, drop, energy);
                                    }
                                }
                            }
                            row++;
                        }
                        // Positions advance by the trapezoidal rule, as in the zero search.
                        range = (nextVelocityX + velocityX) * dt / 2.0 + range;
                        height = (nextVelocityY + velocityY) * dt / 2.0 + height;
                        lift = (nextVelocityZ + velocityZ) * dt / 2.0 + lift;
                        // The run ends when the path grows steeper than unitScale times the x
                        // velocity, when row passes maxRange, or when keepGoing is cleared.
                        if (Math.abs(nextVelocityY) > Math.abs(unitScale * nextVelocityX) || row > shot.maxRange || !keepGoing) {
                            finish();
                            return;
                        }
                        // time is raised only after the stop check, so each row written carries
                        // the time at the start of its step.
                        time += dt;
                        velocityX = nextVelocityX;
                        velocityY = nextVelocityY;
                        velocityZ = nextVelocityZ;
                    }
                }
                throw new UnsupportedOperationException("Projectile not set for Siacci model calculations");
            }
        }
    }

    /**
     * Computes (41.68 / v / (1/range - 1/(coefficient - 0.78 * exponent * range)))^2, with v the
     * muzzle velocity for segment 0 and entryVelocity otherwise. Exponent 0, velocity 3000, range
     * 100 and coefficient 1100 give about 2.34. A range of 0 makes 1/range infinite and the result
     * 0.
     */
    public double computeSegmentDrop(int segmentIndex, double range) {
        RetardSegment segment = (RetardSegment) this.projectile.trajectory.segments.get(segmentIndex);
        double velocity = 0 == segmentIndex ? this.projectile.velocity : segment.entryVelocity;
        double exponent = segment.exponent;
        double coefficient = segment.getRetardCoefficient();
        double scaledExponent = exponent * 0.7799999713897705;
        double denominator = scaledExponent * range;
        denominator = coefficient - denominator;
        double inverseRange = 1.0 / range;
        double inverseDenominator = 1.0 / denominator;
        inverseRange -= inverseDenominator;
        return Math.pow(41.68000030517578 / velocity / inverseRange, 2.0D);
    }

    /**
     * Segment 0 uses computeSegmentDrop directly. Otherwise each earlier segment adds its
     * full-length drop plus a term linear in the distance left beyond its end, and the current
     * segment adds its drop over the distance minus all earlier lengths.
     */
    public double computeCumulativeDrop(int segmentIndex, double distance) {
        double totalDrop;

        if (segmentIndex == 0) {
            totalDrop = this.computeSegmentDrop(0, distance);
        } else {
            double cumulativeDrop = 0.0;
            double previousSegmentLength = 0.0;

            for (int i = 0; i < segmentIndex; ++i) {
                RetardSegment segment = (RetardSegment) this.projectile.trajectory.segments.get(i);
                double segmentDrop = this.computeSegmentDrop(i, segment.segmentLength);
                // This total now includes segment i, so the linear term below measures the
                // distance past the end of segment i.
                previousSegmentLength += segment.segmentLength;

                RetardSegment currentSegment = (RetardSegment) this.projectile.trajectory.segments.get(i);
                double retardExponent = currentSegment.exponent;
                double segmentRetardCoefficient = currentSegment.getRetardCoefficient();
                double baseSegmentLength = currentSegment.segmentLength;

                double adjustedSegmentLength;

                if (0.0 == retardExponent) {
                    // For exponent 0 the slope factor is 2 * segmentDrop / length / (1 - length /
                    // coefficient); a length equal to the coefficient would divide by zero.
                    adjustedSegmentLength = (distance - previousSegmentLength)
                            * (2.0 * segmentDrop / baseSegmentLength * 1.0 / (1.0 - baseSegmentLength / segmentRetardCoefficient));
                } else {
                    double lengthRatio = baseSegmentLength / segmentRetardCoefficient;
                    adjustedSegmentLength = (distance - previousSegmentLength)
                            * ((Math.pow(lengthRatio, 2.0 - retardExponent) * (0.7799999713897705 * retardExponent) + 1.0)
                            / (1.0 - lengthRatio) * (segmentDrop * 2.0 / baseSegmentLength));
                }

                cumulativeDrop += segmentDrop + adjustedSegmentLength;
            }

            // previousSegmentLength now sums every segment before segmentIndex.
            totalDrop = this.computeSegmentDrop(segmentIndex, distance - previousSegmentLength) + cumulativeDrop;
        }

        return totalDrop;
    }
}
