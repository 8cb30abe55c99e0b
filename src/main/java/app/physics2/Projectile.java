/*
 * Body bounded by a unit circle and driven by a RampForce; speedBound2 becomes the force's outer
 * bound.
 */
package app.physics2;

public class Projectile extends Body {

	public Projectile(float radius, float speedBound2, float speedBound1) {
		super(new CircleBarrier(1), new RampForce(radius, speedBound2, speedBound1));
	}

}
