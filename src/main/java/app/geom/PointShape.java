/*
 * A shape made of exactly one point, exposed as a one-element point sequence.
 */
package app.geom;

import app.debug.VisualizationException;
import app.visual.render.Point2;
import app.world.WorldObject;

public class PointShape extends BaseShape
{
	private final Point2 point;
	
	public PointShape(WorldObject owner, Point2 point) throws VisualizationException
	{
		super(owner);
		this.point = point;
	}

	public Point2 getPoint()
	{
		return point;
	}

	@Override
	public Point2 pointAt(int nr) throws VisualizationException
	{
		if (nr != 0)
		{
			throw new VisualizationException("Position is out of bounds");
		}

		return point;
	}

	@Override
	public int size()
	{
		return 1;
	}
}
