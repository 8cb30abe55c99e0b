/*
 * Mutable 2D float point with Euclidean distance and an "(x;y)" text form.
 */
package app.visual.render;

public class Point2 { 
	private float x; 
	private float y;
	
	public Point2(float x, float y) {
		this.x = x;
		this.y = y; 
	}
	  
	/**
	 * Computed in float, then widened. Example: (0, 0) to (3, 4) gives 5.0.
	 */
	public double distance(Point2 o) { 
		float dx = x - o.x; 
		float dy = y - o.y; 
		return Math.sqrt(dx * dx + dy * dy);
	}
	
	public void set(float x, float y)
	{
		this.x = x; 
		this.y = y;
	}
	
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public String toString() {
		return "(" + this.x + ";" + this.y + ")";
	}
}
