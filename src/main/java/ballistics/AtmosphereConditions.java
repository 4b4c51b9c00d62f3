package ballistics;

import java.util.ArrayList;

import ballistics.solver.BaseSolver;

/** Atmosphere and shot conditions.
 * 
 */
public final class AtmosphereConditions extends BallisticsBase {
	/**
	 * All numeric fields start at 0, so pressure, maxRange and rangeStep fail isValid until
	 * they are set.
	 */
	public double pressure;
	public int maxRange;
	public double temperature;
	public double humidity;
	public double azimuth;
	public double inclination;
	public double windSpeed;
	public double altitude;
	public double cant;
	public int rangeStep;
	public boolean dirty;
	public boolean seaLevel;
	public ArrayList listeners = new ArrayList();

	/** Recalculates every listener linked to these conditions once they are valid. */
	public void notifyListeners() {
		// Nothing is recalculated while any field is out of range or the conditions are disabled.
		if (this.isValid()) {
			// listeners must be non-null here, because this loop sits outside the try.
			for (BaseSolver listener : (ArrayList<BaseSolver>) this.listeners) {
				// An exception from one solver is swallowed so the remaining listeners are still
				// recalculated.
				try {
					// Verify that the 2-way linkage is present before updating
					if (this.equals(listener.shot)) {
						if (listener.projectile.isValid() && !listener.weather.disabled) {
							if (listener.running) {
								// A running solver has keepGoing cleared before its lock is taken.
								listener.keepGoing = false;
							}
							synchronized (listener.lock) {
								listener.calculate();
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	public boolean isValid() {
		boolean isValid = !this.disabled;
		boolean hasValidRangeStep = this.rangeStep >= 1 && this.rangeStep <= 96000;
		isValid = isValid && hasValidRangeStep;
		boolean hasValidMaxRange = this.maxRange >= 1 && this.maxRange <= 96000;
		isValid = isValid && hasValidMaxRange;
		// The upper bound is 359, so 359.5 is rejected.
		boolean hasValidAzimuth = this.azimuth >= 0 && this.azimuth <= 359;
		isValid = isValid && hasValidAzimuth;
		boolean hasValidWindSpeed = this.windSpeed >= 0 && this.windSpeed <= 200;
		isValid = isValid && hasValidWindSpeed;
		boolean hasValidInclination = this.inclination >= -90 && this.inclination <= 90;
		isValid = isValid && hasValidInclination;
		boolean hasValidCant = this.cant >= -90 && this.cant <= 90;
		isValid = isValid && hasValidCant;
		boolean hasValidTemperature = this.temperature >= -60 && this.temperature <= 250;
		isValid = isValid && hasValidTemperature;
		boolean hasValidPressure = this.pressure >= 1 && this.pressure <= 40;
		isValid = isValid && hasValidPressure;
		boolean hasValidHumidity = this.humidity >= 0 && this.humidity <= 100;
		isValid = isValid && hasValidHumidity;
		boolean hasValidAltitude = this.altitude >= -5000 && this.altitude <= 100000;
		isValid = isValid && hasValidAltitude;
		return isValid;
	}

	/** Setter for property Humidity.
	 *
	 **@param humidity New value of property Humidity.
	 */
	public void setHumidity(double humidity) {
		// Out-of-range values are ignored without notice: the field keeps its old value and no
		// listener runs.
		if (humidity >= 0 && humidity <= 100) {
			this.humidity = humidity;
			this.notifyListeners();
		}
	}

	/** Setter for property Inclination.
	 *
	 **@param inclination New value of property Inclination.
	 */
	public void setInclination(double inclination) {
		if (inclination >= -90 && inclination <= 90) {
			this.inclination = inclination;
			this.notifyListeners();
		}
	}

	public void setPressure(double pressure) {
		if (pressure >= 1 && pressure <= 40) {
			this.pressure = pressure;
			this.notifyListeners();
		}
	}

	/** Setter for property Temperature.
	 *
	 **@param temperature New value of property Temperature.
	 */
	public void setTemperature(double temperature) {
		if (temperature >= -60 && temperature <= 250) {
			this.temperature = temperature;
			this.notifyListeners();
		}
	}

	/** Setter for property WindSpeed.
	 *
	 **@param windSpeed New value of property WindSpeed.
	 */
	public void setWindSpeed(double windSpeed) {
		if (windSpeed >= 0 && windSpeed <= 200) {
			this.windSpeed = windSpeed;
			this.notifyListeners();
		}
	}

	public void setMaxRange(int maxRange) {
		if (maxRange >= 1 && maxRange <= 96000) {
			this.maxRange = maxRange;
			this.notifyListeners();
		}
	}

	/** Setter for property Azimuth.
	 *
	 **@param azimuth New value of property Azimuth.
	 */
	public void setAzimuth(double azimuth) {
		if (azimuth >= 0 && azimuth <= 359) {
			this.azimuth = azimuth;
			this.notifyListeners();
		}
	}
}
