/*
 * Shared Vector2 fixed at zero: reset and normalize do nothing and length always returns 0, though
 * its public fields can still be assigned.
 */
package app.physics2;

public class ZeroVector extends Vector2 {
	private static ZeroVector instance;
 
	private ZeroVector() {
		this.x = 0.0f;
		this.y = 0.0f;
	}
	
	public static ZeroVector getInstance() {
		if(instance == null) {
			instance = new ZeroVector(); 
		}
	    return instance;
	}

	@Override
	public void reset() {

	}

	@Override
	public float length() {
		return 0.0f;
	}

	@Override
	public void normalize() {


	}
	
}
