/*
 * Base for in-place point transforms; transformAll applies the single-point step to each point of
 * a sequence in index order.
 */
package app.geom;

import app.debug.VisualizationException;
import app.visual.render.Point2;

public abstract class Transform
{
	public abstract void transform(Point2 point);

	public void transformAll(PointSequence sequence) throws VisualizationException
	{
		for (int i = 0; i < sequence.size(); i++)
		{
			// Changes land in the sequence because pointAt hands back stored points, as PointShape
			// does.
			transform(sequence.pointAt(i));
		}
	}
}
