/*
 * Checks Projectile's stability figure against a hand calculation for fixed dimensions, the
 * velocity limit that setVelocity enforces, and that updateRange leaves stability alone when the
 * projectile has no drag model name.
 */
package ballistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProjectileTest {
	private static Projectile projectile() {
		Projectile p = new Projectile();
		p.dragModelName = "test";
		p.ballisticCoefficient = 0.308;
		p.weight = 10;
		p.length = 1;
		p.twistRate = 10;
		p.diameter = 10;
		p.velocity = 2800;
		return p;
	}

	@Test
	public void stabilityRangeWorkedByHand() {
		// a = 10*30 = 300; mach = 10/10 = 1; b = 1 * 10^3 * (1/10) = 100; c = 0.1^2 + 1 = 1.01
		Projectile p = projectile();
		p.updateRange();
		assertEquals(300d / 101d, p.stability, 0.0005);
		p.setVelocity(22400); // above 5000: ignored
		assertEquals(2800, p.velocity, 0);
		p.velocity = 22400; // (22400/2800)^(1/3) = 2
		// Assigning the field directly gets past setVelocity's limit, so computeStability runs
		// with a velocity factor of exactly 2: 2 × 300/101 = 5.941.
		assertEquals(5.941, p.computeStability(), 0.0005);
	}

	@Test
	public void invalidProjectileKeepsPreviousRange() {
		Projectile p = projectile();
		p.stability = 7;
		// An empty drag model name makes updateRange leave stability at the 7 set above.
		p.dragModelName = "";
		p.updateRange();
		assertEquals(7, p.stability, 0);
	}
}
