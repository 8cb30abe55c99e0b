/*
 * Keeps world properties sorted into per-kind lists. add files a property into the shape, model,
 * visualizer, mechanics or force-set list by its runtime type. remove takes a world object's
 * properties back out of those lists, along with the object itself.
 */
package app.pool;

import app.debug.VisualizationException;
import app.geom.BaseShape;
import app.mechanics.LoadMechanics;
import app.model.ModelBase;
import app.physics.ForceSet;
import app.visual.VisualizerBase;
import app.world.WorldObject;
import app.world.WorldProperty;

public class Metrics
{
	private ItemList shapes;
	private ItemList models;
	private ItemList visualizers;
	private ItemList mechanics;
	private ItemList forceSets;
	private ItemList worldObjects;

	public Metrics()
	{
		this.shapes = new ItemList();
		this.models = new ItemList();
		this.visualizers = new ItemList();
		this.mechanics = new ItemList();
		this.forceSets = new ItemList();
		this.worldObjects = new ItemList();
	}

	public ItemList getShapes()
	{
		return shapes;
	}

	/**
	 * Removes the first equal entry from each list. The object itself is taken only from
	 * worldObjects, which add never fills.
	 */
	public void remove(WorldObject wobj)
	{
		// A null property removes nothing here, since add never stores null.
		shapes.remove(wobj.getShape());
		models.remove(wobj.getModel());
		visualizers.remove(wobj.getBehavior());
		mechanics.remove(wobj.getMechanics());
		forceSets.remove(wobj.getForceSet());
		worldObjects.remove(wobj);
	}

	public void add(WorldProperty worldProperty) throws VisualizationException
	{
		// Checks run in this order and the first match wins; null matches no instanceof test, so
		// add(null) throws like any unsupported type.
		if (worldProperty instanceof BaseShape)
			shapes.add(worldProperty);
		else
		if (worldProperty instanceof ModelBase)
			models.add(worldProperty);
		else
		if (worldProperty instanceof VisualizerBase)
			visualizers.add(worldProperty);
		else
		if (worldProperty instanceof LoadMechanics)
			mechanics.add(worldProperty);
		else
		if (worldProperty instanceof ForceSet)
			forceSets.add(worldProperty);
		else
			throw new VisualizationException("Unsupproted property");
	}

	public ItemList getModels()
	{
		return models;
	}

	public ItemList getVisualizers()
	{
		return visualizers;
	}

	public ItemList getMechanics()
	{
		return mechanics;
	}

	public ItemList getWorldObjects()
	{
		return worldObjects;
	}
}
