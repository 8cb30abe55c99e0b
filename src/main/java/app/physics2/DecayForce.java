/*
 * Controller whose level falls off steeply with distance and is zero outside a radius; accepts
 * stores the level that getLevel later returns.
 */
package app.physics2;

import app.physics.Controller;

public class DecayForce extends Controller {
	protected float radiusSquared; 
	protected float  strength;
	protected float magnitude; 
	
	public DecayForce(float forceValue, float radius) {
		this.strength = forceValue;
		this.radiusSquared = radius * radius; 
	}
	
	@Override
	public boolean accepts(float distance) {
	    float distanceSquared = distance * distance;
		// Outside the radius the level is set to 0, so an earlier call's value is not reported.
		if(distanceSquared > this.radiusSquared)
		{
			this.magnitude = 0;
			return false;
		}
		this.magnitude = computeForce(distanceSquared);
		return true;
	}
	
	@Override
	public float getLevel() {
		return this.magnitude;
	}
	
	// strength / (1 + d^2)^8
	protected float computeForce(float distanceSquared) {
		// Example: strength 2 at distance 1 gives d² = 1 and 2 / 2^8 = 2 / 256 ≈ 0.0078.
		return this.strength / ((1+distanceSquared)*(1+distanceSquared)*(1+distanceSquared)*(1+distanceSquared)*
				                (1+distanceSquared)*(1+distanceSquared)*(1+distanceSquared)*(1+distanceSquared));
		 
	}
	
}
