/*
 * Three-float vector set once at construction, with getters and a dot product against loose
 * components.
 */
package app.physics2;

public class Vector3 {
	private float x;
    private float y;
    private float z;
	
	public Vector3(float x, float y, float z) {
		this.x = 0.0f;
		this.y = 0.0f;
		this.z = 0.0f;
		this.x = x; 
		this.y = y; 
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	/**
	 * Example: (1, 2, 3) dotted with 4, 5, 6 gives 4 + 10 + 18 = 32.
	 */
	public float dot(float x, float y, float z) {
		return x * this.x + y * this.y + z * this.z;
	}
	
	
}
