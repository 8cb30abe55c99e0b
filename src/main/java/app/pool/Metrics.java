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
	private ItemList latency;
	private ItemList bytes;
	private ItemList hits;
	private ItemList misses;
	private ItemList errors;
	private ItemList events;

	public Metrics()
	{
		this.latency = new ItemList();
		this.bytes = new ItemList();
		this.hits = new ItemList();
		this.misses = new ItemList();
		this.errors = new ItemList();
		this.events = new ItemList();
	}

	public ItemList getLatency()
	{
		return latency;
	}

	/**
	 * Removes the first equal entry from each list. The object itself is taken only from events,
	 * which add never fills.
	 */
	public void remove(WorldObject wobj)
	{
		latency.remove(wobj.getMaterial());
		bytes.remove(wobj.getStage());
		hits.remove(wobj.getBehavior());
		misses.remove(wobj.getShading());
		errors.remove(wobj.getTransform());
		events.remove(wobj);
	}

	public void add(WorldProperty worldProperty) throws VisualizationException
	{
		// Checks run in this order and the first match wins, so a property of several of these
		// types lands only in the earliest list. Any other type throws.
		if (worldProperty instanceof BaseShape)
			latency.add((BaseShape)worldProperty);
		else
		if (worldProperty instanceof ModelBase)
			bytes.add((ModelBase)worldProperty);
		else
		if (worldProperty instanceof VisualizerBase)
			hits.add((VisualizerBase)worldProperty);
		else
		if (worldProperty instanceof LoadMechanics)
			misses.add((LoadMechanics)worldProperty);
		else
		if (worldProperty instanceof ForceSet)
			errors.add((ForceSet)worldProperty);
		else
			throw new VisualizationException("Unsupproted property");
	}

	public ItemList getBytes()
	{
		return bytes;
	}

	public ItemList getHits()
	{
		return hits;
	}

	public ItemList getMisses()
	{
		return misses;
	}

	public ItemList getEvents()
	{
		return events;
	}
}
