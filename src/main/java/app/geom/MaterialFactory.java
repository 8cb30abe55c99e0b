package app.geom;

import app.debug.VisualizationException;
import app.visual.render.Point2;

/**
 * Default material of a world object: an owner-less shape with no points.
 */
public class MaterialFactory
{
	public static BaseShape create()
	{
		return new BaseShape()
		{
			@Override
			public Point2 pointAt(int nr) throws VisualizationException
			{
				throw new VisualizationException("Default material has no points");
			}

			@Override
			public int size()
			{
				return 0;
			}
		};
	}
}
