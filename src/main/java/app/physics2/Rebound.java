/*
 * Body whose MirrorBarrier pushes back toward the origin; strength sets the barrier radius and the
 * force radius, and radius sets the force strength.
 */
package app.physics2;

public class Rebound extends Body {

	public Rebound(float radius, float strength) {
		super(new MirrorBarrier(strength), new DecayForce(radius, strength));
	}

}
