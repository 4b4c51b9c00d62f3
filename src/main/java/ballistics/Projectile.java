package ballistics;

/** 
 * Projectile and shot settings used to compute the range.
 * 
 */
public final class Projectile extends BallisticsBase {

	public double ballisticCoefficient;
	public double weight;
	public ProjectileType projectileType;
	public double velocity;
	public double length;
	public TrajectoryModel trajectoryModel;
	public String dragModelName;
	public boolean custom;
	public boolean icaoAtmosphere;
	public TwistDirection twistDirection;
	public boolean hasStability;
	public boolean calculateCoriolis;
	public double diameter;
	public double defaultDiameter;
	public double twistRate;
	public double scopeHeight;
	public double zeroAngle;
	public double zeroRange;
	public double latitude;
	public double azimuth;
	public boolean calculateSpinDrift;
	public double stability;
	public SegmentTrajectory trajectory;
	public boolean metric;
	public boolean zeroLock;
	/** The conditions whose solvers recalculate when this projectile changes. */
	public AtmosphereConditions conditions;

	/**
	 * Calculates the gyroscopic stability by Miller's rule, rounded to three decimals.
	 ** @return Stability
	 */
	public double computeStability() {
		// Fall back to the default diameter when no diameter is set
		if (0d == this.diameter)
			this.diameter = this.defaultDiameter;
		// diameter may have just been overwritten with defaultDiameter, and that change persists
		// after this call.
		final double a = this.weight * 30d;
		final double twistCalibres = 0d == this.diameter ? this.length / this.defaultDiameter : this.twistRate / this.diameter ;
		final double b = Math.pow(Math.pow(twistCalibres, 2d) * Math.pow(this.diameter, 3d) * (
				0d == this.diameter ? this.length / this.defaultDiameter : this.length / this.diameter
			), 1d);
		final double c = Math.pow(0d == this.diameter ? this.length / this.defaultDiameter : this.length / this.diameter, 2d)+ 1d;
		final double d = b * c;
		// Example: weight 10, twist rate and diameter 10 and length 1 give 300 / 101 at
		// velocity 2800; velocity 22400 doubles it to 5.941.
		double range = a / d * Math.pow(this.velocity / 2800d, 1d / 3d);
		// Rounds to three decimals through Math.round on the value times 1000, so 2.9702 becomes
		// 2.970.
		range = Math.round(range * Math.pow(10d, 3d)) / Math.pow(10d, 3d);
		return range;
	}
	
	public void updateRange() {
		// When the projectile is invalid, stability keeps its previous value.
		if (this.isValid()) {
			this.stability = this.computeStability();
			if (null != this.conditions)
				this.conditions.notifyListeners();
		}
	}

	public void setTwistDirection(TwistDirection twistDirection) {
		this.twistDirection = twistDirection;
		this.updateRange();
	}

	public void setTrajectoryModel(TrajectoryModel trajectoryModel) {
		this.trajectoryModel = trajectoryModel;
		this.updateRange();
	}

	public void setProjectileType(ProjectileType projectileType) {
		this.projectileType = projectileType;
		this.updateRange();
	}
	
	/** Gets the stability, recalculated first when spin drift is calculated.
	 ** @return Stability
	 */
	public double getStability() {
		// Update the stability every check unless spin drift is off
		if (this.isValid() && this.calculateSpinDrift) { 
			this.stability = this.computeStability(); 
		}
		return this.stability;
	}

	public boolean isValid() {
		boolean isValid = !this.disabled;
		boolean hasValidZeroRange = !(0 > this.zeroRange);
		isValid = isValid && hasValidZeroRange;
		// Validity demands only non-zero velocity, weight and coefficient, so negatives pass; the
		// setters impose the tighter ranges.
		boolean hasValidVelocity = 0!= this.velocity;
		isValid = isValid && hasValidVelocity;
		boolean hasValidWeight = 0!= this.weight;
		isValid = isValid && hasValidWeight;
		boolean hasValidCoefficient = 0!= this.ballisticCoefficient;
		isValid = isValid && hasValidCoefficient;
		boolean hasValidScopeHeight = this.scopeHeight >= -100 && this.scopeHeight <= 100;
		isValid = isValid && hasValidScopeHeight;
		boolean hasValidName = null != this.dragModelName && !this.dragModelName.equals("");
		isValid = isValid && hasValidName;
		// Latitude and azimuth are checked only when calculateCoriolis is set.
		if (this.calculateCoriolis) {
			boolean hasValidLatitude = this.latitude <= 90 && this.latitude >= -90;
			isValid = isValid && hasValidLatitude;
			boolean hasValidAzimith = this.azimuth <= 359 && this.azimuth >= 0;
			isValid = isValid && hasValidAzimith;
		}
		return isValid;
	}

	/** Setter for property ballisticCoefficient.
	 *
	 ** @param ballisticCoefficient New value of property ballisticCoefficient.
	 */
	public void setBallisticCoefficient(double ballisticCoefficient) {
		// 0.01f is a float widened to double, so the bound sits slightly below 0.01.
		if (ballisticCoefficient >= 0.01f && ballisticCoefficient <= 2) {
			this.ballisticCoefficient = ballisticCoefficient;
			this.updateRange();
		}
	}

	/** Setter for property velocity.
	 ** @param velocity New value of property velocity.
	 */
	public void setVelocity(double velocity) {
		// Out-of-range values are ignored without notice, and the range is not recalculated.
		if (velocity >= 100 && velocity <= 5000) {
			this.velocity = velocity;
			this.updateRange();
		}
	}

	/** Setter for property weight.
	 ** @param weight New value of property weight.
	 */
	public void setWeight(double weight) {
		if (weight >= 0.5 && weight <= 5000) {
			this.weight = weight;
			this.updateRange();
		}
	}
}
