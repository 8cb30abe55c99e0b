/*
 * Combines a boundary and a force into a Shape whose contains call both tests a point and computes
 * a velocity. contains measures the point's distance from the origin, asks the boundary and then
 * the force, and on success scales the boundary's min and max by the force level. getX, getY and
 * getRadius read the results of the last contains call, so they only mean something after it.
 */
package app.physics2;

import app.physics.Controller;
import app.physics.Interval;
import app.physics.Shape;

public class Body implements Shape {
	private Vector2 velocity;
	private Controller force; 
	private Interval boundary; 
	public Body(Interval boundary, Controller force) {
		this.boundary = boundary;
		this.force = force;
		this.velocity = new Vector2();	
	}
	
	public Body(Interval boundary, Controller force, Vector2 velocity) {
		this.boundary = boundary;
		this.force = force;
		this.velocity = velocity;	
	}
	 
	@Override
	public float getX() {
		return velocity.x;
	}
 
	@Override
	public boolean contains(float x, float y) {
		// Cleared first, so a rejected point leaves the velocity at zero rather than a stale
		// value.
		this.velocity.reset();
		float distance = (float) Math.sqrt(x * x + y * y);
		if (!this.boundary.contains(x, y, distance)) {
			return false;
		}
		if(!this.force.accepts(distance)) {
			return false;
		}
		// Example: a unit direction of (0.6, 0.8) with force level 2 gives a velocity of (1.2,
		// 1.6).
		this.velocity.x += (this.boundary.getMin() * this.force.getLevel());
		this.velocity.y += (this.boundary.getMax() * this.force.getLevel());
		return true;
	}

	@Override
	public float getY() {
		return this.velocity.y;
	}

	@Override
	public float getRadius() {
		return this.force.getLevel();
	}

	@Override
	public Vector3 getState() {
		return this.force.getState();
	}

}
