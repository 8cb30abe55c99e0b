/*
 * Mutable 2D float vector with in-place reset and normalize; barriers and bodies write its public
 * fields directly.
 */
package app.physics2;

public class Vector2 {
	public float x, y; 
	
	public Vector2() {
		this.x = 0.0f;
		this.y = 0.0f;
	}
	
	public void reset() {
		this.x = 0.0f;
		this.y = 0.0f;
	}

	public float length() {
		return (float)Math.sqrt(this.x * this.x + this.y * this.y);
	}
	
	public void normalize() {
		float length = this.length();
		// A zero vector is left unchanged instead of dividing by zero.
		if(length > 0) {
			this.x /= length;
			this.y /= length;
		}
		
	}
	
}
