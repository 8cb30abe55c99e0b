/*
 * Base for shapes that are world properties and also expose their points as an indexed sequence.
 */
package app.geom;

import app.debug.VisualizationException;
import app.world.WorldObject;
import app.world.WorldProperty;

public abstract class BaseShape extends WorldProperty implements PointSequence
{
	BaseShape()	{}

	public BaseShape(WorldObject owner) throws VisualizationException
	{
		super(owner);
	}
}
