/*
 * Rotates points in place about a fixed center by a fixed angle in radians.
 */
package app.geom;

import app.visual.render.Point2;

public class Rotation extends Transform
{
    private final Point2 center;
	private final double angle;
	
	public Rotation(Point2 center, double angle)
	{
		this.center = center;
		this.angle = angle;
	}

	/**
	 * Turns degrees into radians and splits them over steps: angle 90 with 100 steps gives
	 * 2·90·π/360/100 = π/200, about 0.0157 rad per call.
	 */
	public static Rotation create(Point2 center, double angle, float steps)
	{
		return new Rotation(center, (2 * angle * Math.PI) / 360 / steps);
	}

	@Override
	public void transform(Point2 point)
	{
		// Both arguments read the old x and y before set writes them; with center (0,0) and angle
		// π/2, the point (1,0) becomes (0,-1).
		point.set(
            (float) (Math.cos(angle) * (point.getX() - center.getX()) + Math.sin(angle) * (point.getY() - center.getY()) + center.getX()),
            (float) (Math.cos(angle) * (point.getY() - center.getY()) - Math.sin(angle) * (point.getX() - center.getX()) + center.getY()));
	}
}
