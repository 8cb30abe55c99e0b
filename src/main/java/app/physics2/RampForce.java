/*
 * Controller that accepts every distance and stores a piecewise level. Below boundA the level
 * follows a steep power curve starting at -radius, between boundA and boundB a second curve
 * starting at radius, and beyond boundB it is a flat radius/10.
 */
package app.physics2;

import android.annotation.SuppressLint;
import app.physics.Controller;

public class RampForce extends Controller {
	private final float limit = 10.0f; 
	private final float radius; 
	private final float boundA; 
	private final float boundB; 
	private final Segment rampA; 
	private final Segment rampB; 
	private float force;
	
	public RampForce(float radius, float boundB, float boundA) {
		this.radius = radius; 
		this.boundA = boundA;
		this.boundB = boundB; 
		// Example: radius 10 and boundA 1 at distance 0.35 give (0.35/0.7)^0.1 ≈ 0.933, times a
		// value span of 8, minus 10, which is about -2.54.
		this.rampA = new Segment(0, 0.7f * boundA, -radius, - radius  / 10 * 2, 0.1f);
		// This curve starts at +radius, so the level switches from negative to radius as distance
		// crosses boundA.
		this.rampB = new Segment(boundA, boundB, radius , radius / 10, 0.2f);
	}
	
	@SuppressLint("FloatMath")
	private float rampValue(float distance) {
		if(distance < this.boundA) {
			return this.rampA.interpolate(distance);
		} 
		else  if(distance < this.boundB) {
			return this.rampB.interpolate(distance);
		} else {
			return this.radius / 10;
		}
	}

	@Override
	public boolean accepts(float distance) {
		this.force = rampValue(distance);
		return true;
	}

	@Override
	public float getLevel() {
		return this.force;
	}

}
