/*
 * Starts false; when set, the isValid checks of AtmosphereConditions and Projectile fail.
 */
package ballistics;

public abstract class BallisticsBase {
	public boolean disabled = false;
}
