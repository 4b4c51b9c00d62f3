/*
 * initialize fills each retard segment's retardCoefficient and segmentLength, and segmentIndexAt
 * maps a range onto a segment by summing those lengths, so initialize must run first. All
 * coefficients are computed before any length, each one using the previous segment's coefficient,
 * because getSegmentDrop reads a later segment's coefficient and earlier segments' lengths.
 */
package ballistics;

import java.util.ArrayList;

/** Trajectory split into retard segments.
 */
public final class SegmentTrajectory {
	/**
	 * Stays null until initialize assigns the caller's list.
	 */
	public ArrayList segments = null;

	public double velocity;
	public double timeStep;
	public double formFactor;

	/** Index of the first segment whose cumulative length reaches the range; the last one otherwise. */
	public int segmentIndexAt(double range) {
		int Idx = (this.segments.size());
		int interations = Idx;
		for (int Idx1 = 0; Idx1 < interations; Idx1++) {
			// Calc range for each segment up to the index
			double segmentRange = 0d;
			for (int Idx2 = 0; Idx2 <= Idx1; Idx2++)
				segmentRange += ((RetardSegment) this.segments.get(Idx2)).segmentLength;
			// Lengths 100, 200 and 300 give sums 100, 300 and 600, so range 250 returns 1.
			if (range <= segmentRange) {
				return Idx1;
			}
		}
		// A range beyond the total returns the last index; an empty list returns -1.
		Idx--;
		return Idx;
	}

	public void initialize(ProjectileType type, ArrayList segments, Projectile projectile, double formFactor) {
		this.segments = segments;
		this.velocity = projectile.velocity;
		this.timeStep = 1.00;
		this.formFactor = formFactor;
		// A lone segment's length is its own coefficient; otherwise the first length comes from
		// segmentDrop at the projectile velocity.
		if (this.segments.size() == 1) {
			((RetardSegment) this.segments.get(0)).computeRetard(this.velocity, this.formFactor, this.timeStep, null);
			((RetardSegment) this.segments.get(0)).segmentLength = ((RetardSegment) this.segments.get(0)).getRetardCoefficient();
		} else {
			((RetardSegment) this.segments.get(0)).computeRetard(this.velocity, this.formFactor, this.timeStep, null);
			((RetardSegment) this.segments.get(0)).segmentLength =
					((RetardSegment) this.segments.get(0)).segmentDrop(this.velocity, this.formFactor);
			if (this.segments.size() > 1) {
				for (int Idx = 1; Idx < this.segments.size(); Idx++) {
					((RetardSegment) this.segments.get(Idx)).computeRetard(this.velocity, this.formFactor,
							this.timeStep,
							((RetardSegment) this.segments.get(Idx - 1)).getRetardCoefficient());
				}
				for (int Idx = 1; Idx < this.segments.size(); Idx++) {
					((RetardSegment) this.segments.get(Idx)).segmentLength = ((RetardSegment) this.segments.get(Idx))
							.getSegmentDrop(Idx,
									((RetardSegment) this.segments.get(0)).getRetardCoefficient(), this.segments,
									this.formFactor);
				}
			}
		}
	}
}
