/*
 * Indexed access to a run of points, with valid indices from zero up to size minus one.
 */
package app.geom;

import app.debug.VisualizationException;
import app.visual.render.Point2;

public interface PointSequence
{
	Point2 pointAt(int nr) throws VisualizationException;

	int size();
}
