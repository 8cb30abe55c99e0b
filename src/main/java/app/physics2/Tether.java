/*
 * Body whose CircleBarrier direction points away from the origin; strength sets both radii and
 * radius sets the force strength.
 */
package app.physics2;

public class Tether extends Body {

	public Tether(float radius, float strength) {
		super(new CircleBarrier(strength), new DecayForce(radius, strength));
	}
	 
}
