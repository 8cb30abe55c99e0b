/*
 * Controller that accepts every distance and stores a three-piece linear level. The level runs
 * from radius to radius/1.1 up to boundA, from radius to radius/5 up to boundB, from radius/5 to
 * radius/20 up to boundC, and stays at radius/20 beyond. The state vector passed in is stored
 * through setState.
 */
package app.physics2;

import android.annotation.SuppressLint;
import app.physics.Controller;

public class SegmentedForce extends Controller {
	private final float limit = 20.0f; 
	private final float radius; 
	private final float boundA; 
	private final float boundB; 
	private final float boundC; 
	private final Segment segmentA; 
	private final Segment segmentB; 
	private final Segment segmentC; 
	private float magnitude;
	
	public SegmentedForce(float radius, float boundA, float boundB, float boundC, Vector3 state) {
		this.radius = radius; 
		this.boundA = boundA;
		this.boundB = boundB; 
		this.boundC = boundC; 
		this.setState(state);
		this.segmentA = new Segment(0, boundA, radius, radius / 1.1f, 1.0f);
		// Starts at radius, not radius/1.1, so the level steps back up when distance crosses
		// boundA.
		this.segmentB = new Segment(boundA, boundB, radius / 1.0f, radius / 5.0f, 1.0f);
		this.segmentC = new Segment(boundB, boundC, radius / 5.0f,radius / 20f, 1.0f);
	}
	
	@SuppressLint("FloatMath")
	private float segmentValue(float distance) {
		// The bounds are tested in ascending order, so they must be given as boundA < boundB <
		// boundC for each piece to be reached.
		if(distance < this.boundA) {
			return this.segmentA.interpolate(distance);
		} else  if(distance < this.boundB) {
			return this.segmentB.interpolate(distance);
		}  
		else  if(distance < this.boundC) {
			// Example: radius 20, boundB 2, boundC 4 and distance 3 give halfway from 4 to 1,
			// which is 2.5.
			return this.segmentC.interpolate(distance);
		} else {
			return this.radius / 20;
		}
	}

	@Override
	public boolean accepts(float distance) {
		this.magnitude = segmentValue(distance); 
		return true;
	}

	@Override
	public float getLevel() {
		return this.magnitude;
	}

}
