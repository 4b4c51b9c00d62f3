package ballistics;

/** 
 * Projectile and shot settings used to compute the range.
 * 
 */
public final class Projectile extends BallisticsBase {

	public double diameter;
	public double weight;
	public ProjectileType projectileType;
	public double velocity;
	public double ballisticCoefficient;
	public TrajectoryModel trajectoryModel;
	public String name;
	public boolean custom;
	public boolean hasSpin;
	public TwistDirection twistDirection;
	public boolean hasStability;
	public boolean hasAngles;
	public double currentSpeed;
	public double baseSpeed;
	public double soundSpeed;
	public double angle;
	public double stabilityFactor;
	public double altitude;
	public double latitude;
	public double azimuth;
	public boolean autoUpdate;
	public double rangeResult;
	public SegmentTrajectory trajectory;
	public boolean metric;
	public boolean zeroLock;
	/** The conditions whose solvers recalculate when this projectile changes. */
	public AtmosphereConditions conditions;

	/**
	 * Calculates the range, rounded to three decimals.
	 ** @return Range result
	 */
	public double computeRange() {
		// Fall back to the base speed when no current speed is set
		if (0d == this.currentSpeed)
			this.currentSpeed = this.baseSpeed;
		// currentSpeed may have just been overwritten with baseSpeed, and that change persists
		// after this call.
		final double a = this.weight * 30d;
		final double mach = 0d == this.currentSpeed ? this.ballisticCoefficient / this.baseSpeed : this.soundSpeed / this.currentSpeed ;
		final double b = Math.pow(Math.pow(mach, 2d) * Math.pow(this.currentSpeed, 3d) * (
				0d == this.currentSpeed ? this.ballisticCoefficient / this.baseSpeed : this.ballisticCoefficient / this.currentSpeed
			), 1d);
		final double c = Math.pow(0d == this.currentSpeed ? this.ballisticCoefficient / this.baseSpeed : this.ballisticCoefficient / this.currentSpeed, 2d)+ 1d;
		final double d = b * c;
		// Example: weight 10, sound and current speed 10 and coefficient 1 give 300 / 101 at
		// velocity 2800; velocity 22400 doubles it to 5.941.
		double range = a / d * Math.pow(this.velocity / 2800d, 1d / 3d);
		// Rounds to three decimals through Math.round on the value times 1000, so 2.9702 becomes
		// 2.970.
		range = Math.round(range * Math.pow(10d, 3d)) / Math.pow(10d, 3d);
		return range;
	}
	
	public void updateRange() {
		// When the projectile is invalid, rangeResult keeps its previous value.
		if (this.isValid()) {
			this.rangeResult = this.computeRange();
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
	
	/** Gets the range, recalculated first when auto update is on.
	 ** @return Range result
	 */
	public double getRange() {
		// Update the range every check unless auto update is off
		if (this.isValid() && this.autoUpdate) { 
			this.rangeResult = this.computeRange(); 
		}
		return this.rangeResult;
	}

	public boolean isValid() {
		boolean isValid = !this.disabled;
		boolean hasValidAltitude = !(0 > this.altitude);
		isValid = isValid && hasValidAltitude;
		// Validity demands only non-zero velocity, weight and diameter, so negatives pass; the
		// setters impose the tighter ranges.
		boolean hasValidVelocity = 0!= this.velocity;
		isValid = isValid && hasValidVelocity;
		boolean hasValidWeight = 0!= this.weight;
		isValid = isValid && hasValidWeight;
		boolean hasValidDiameter = 0!= this.diameter;
		isValid = isValid && hasValidDiameter;
		boolean hasValidAngle = this.angle >= -100 && this.angle <= 100;
		isValid = isValid && hasValidAngle;
		boolean hasValidName = null != this.name && !this.name.equals("");
		isValid = isValid && hasValidName;
		// Latitude and azimuth are checked only when hasAngles is set.
		if (this.hasAngles) {
			boolean hasValidLatitude = this.latitude <= 90 && this.latitude >= -90;
			isValid = isValid && hasValidLatitude;
			boolean hasValidAzimith = this.azimuth <= 359 && this.azimuth >= 0;
			isValid = isValid && hasValidAzimith;
		}
		return isValid;
	}

	/** Setter for property diameter.
	 *
	 ** @param diameter New value of property diameter.
	 */
	public void setDiameter(double diameter) {
		// 0.01f is a float widened to double, so the bound sits slightly below 0.01.
		if (diameter >= 0.01f && diameter <= 2) {
			this.diameter = diameter;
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
