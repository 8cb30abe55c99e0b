/*
 * Interval that accepts points within a radius and records the unit direction to an accepted
 * point, returned as getMin (x) and getMax (y).
 */
package app.physics2;

import app.physics.Interval;

public class CircleBarrier implements Interval {
	protected Vector2 velocity;
	protected float  radiusSquared;
	
	public CircleBarrier(float radius) {
		this.velocity =  new Vector2();
		this.radiusSquared = radius * radius;
	}
	
	@Override
	public float getMin() {
		return this.velocity.x;
	}

	@Override
	public boolean contains( float x, float y, float distance) {
		this.velocity.reset();
		// Compares squares, so a point exactly on the radius is accepted; a rejected point leaves
		// the direction at zero.
		if(distance * distance > this.radiusSquared) {
			return false;
		}
		this.velocity.x = x;
		this.velocity.y = y;
		// Example: point (3, 4) becomes (0.6, 0.8).
		this.velocity.normalize();
		return true;
	}

	@Override
	public float getMax() {
		return this.velocity.y;
	}
	
}
