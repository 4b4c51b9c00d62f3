/*
 * Gives each input field a distinct single-bit flag, with None at 0, and registers each constant
 * in a shared flag-to-constant map.
 */
package app.selector;

import java.util.HashMap;

public enum InputField {

	None(0x00),
	Range(0x01),
	AirgunRange(0x02),
	WindSpeed(0x04),
	ThreeSixty(0x08),
	NinetyMinusNinety(0x10),
	Humidity(0x20),
	Temperature(0x40),
	Pressure(0x80),
	Altitude(0x100),
	TurretClickFraction(0x200),
	ClicksOffset(0x400),
	ClicksOffsetAngle(0x800),
	BallisticCoefficient(0x1000),
	Weight(0x2000),
	MuzzleVelocity(0x4000),
	MuzzleEnergy(0x8000),
	Length(0x10000),
	Diameter(0x20000),
	TwistRate(0x40000),
	ScopeHeight(0x80000),
	ZeroRange(0x100000),
	PlotIntervals(0x200000),
	Magnification(0x400000);
	public static HashMap byFlag;

	InputField(int flag) {
		// Enum constants are constructed before later static initialisers run, so the constructor
		// goes through getByFlag, which creates the map on first use.
		InputField.getByFlag().put(flag, this);
	}

	public static HashMap getByFlag() {
		if (byFlag == null) {
			synchronized (InputField.class) {
				if (byFlag == null) {
					byFlag = new HashMap();
				}
			}
		}
		return byFlag;
	}
}
