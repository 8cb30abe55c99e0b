/*
 * Builds a fresh anonymous BaseShape with size zero whose point lookup always throws, so no point
 * index is valid.
 */
package app.geom;

import app.debug.VisualizationException;
import app.visual.render.Point2;

/**
 * Default shape of a world object: an owner-less shape with no points.
 */
public class ShapeFactory
{
	public static BaseShape create()
	{
		return new BaseShape()
		{
			@Override
			public Point2 pointAt(int nr) throws VisualizationException
			{
				throw new VisualizationException("Default shape has no points");
			}

			@Override
			public int size()
			{
				return 0;
			}
		};
	}
}
