package ballistics;

import java.util.ArrayList;

/** The calculation area to apply the segment drag.
 * 
 */
public final class RetardSegment {
	public final double exponent ;
	public final double coefficient;
	public final double referenceValue;
	public final double entryVelocity;
	public double retardCoefficient;
	public double segmentLength;

	/** The RetardSegment Class  calculation area to apply the segment drag.
	 * 
	 ** @param exponent Exponent applied to the velocity; 0 selects the logarithmic form.
	 * @param coefficient Drag coefficient of the segment.
	 * @param referenceValue Reference velocity of the segment.
	 * @param entryVelocity Velocity at which the segment starts.
	 */
	public RetardSegment(double exponent, double coefficient, double referenceValue, double entryVelocity) {
		this.exponent = exponent; 
		this.coefficient = coefficient;
		this.referenceValue = referenceValue; 
		this.entryVelocity = entryVelocity;
		// NaN marks a coefficient not yet computed; getRetardCoefficient throws until
		// computeRetard runs.
		this.retardCoefficient = Double.NaN;
	}

	/** Logarithmic form for a zero exponent, square-root form otherwise. */
	public double segmentDrop(double velocity, double formFactor) {
		// Example: exponent 0.5, coefficient 3, form factor 1, velocity 100 and reference 64 give
		// 6 * (10 - 8) / 3 = 4.
		return 0d == this.exponent
			? (this.coefficient * formFactor * Math.log(velocity / this.referenceValue)) / 3d	
			: ((1d / this.exponent * this.coefficient * formFactor) * (Math.sqrt(velocity) - Math.sqrt(this.referenceValue))) / 3d; 
	}

	/** With a previous segment and a non-positive exponent, a zero exponent gives a constant
	 * and a negative one reuses the previous coefficient; otherwise the power form is used.
	 */
	public void computeRetard(double velocity, double formFactor, double retardTime, Double previousSegment) {
		// Without a previous segment, every exponent, zero or negative included, takes the power
		// form.
		if (null != previousSegment && !(this.exponent > 0d)) {
			if (0d == this.exponent) {
				this.retardCoefficient = this.coefficient * formFactor * retardTime;
			} else if (0d > this.exponent) {
				this.retardCoefficient = previousSegment;
			}
		} else {
			// Example: coefficient 2, form factor 1, velocity 4, exponent 0.5 and time 1 give 4.
			this.retardCoefficient = this.coefficient * formFactor * Math.pow(velocity, this.exponent) * retardTime;
		}
	}

	public double getRetardCoefficient() {
		if (Double.isNaN(this.retardCoefficient))
			throw new UnsupportedOperationException("Retard Coefficient has not been set (or calculated)");
		return this.retardCoefficient;
	}

	/** Length of this segment at the given index, derived from the other segments of the trajectory. */
	public double getSegmentDrop(int index, double firstRetard, ArrayList segments, double formFactor) {
		double result = firstRetard;
		// The last-index test comes first, so index 2 of a three-segment list takes this branch.
		if (segments.size() - 1 == index) {
			if (index != 0) {
				// Subtracts the lengths of all segments before this one, which must already be set.
				double covered = 0d;
				for (int i = 0; i < index; i++)
					covered += ((RetardSegment) segments.get(i)).segmentLength;
				result = ((RetardSegment) segments.get(0)).getRetardCoefficient() - covered;
			}
		} else if (2 == index) {
			RetardSegment next = (RetardSegment) segments.get(3);
			// Needs segment 3's coefficient and a non-zero exponent; for example, 10 and 4 with
			// exponent 2 give 1.
			result = (this.retardCoefficient - next.getRetardCoefficient()) / (this.exponent * 3.0);
		} else {
			result = this.segmentDrop(this.entryVelocity, formFactor);
		}
		return result;
	}
}
