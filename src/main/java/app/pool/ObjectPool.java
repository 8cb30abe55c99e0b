/*
 * A bounded pool of factory-made PoolObjects. Each object sits either in freeObjects, waiting for
 * reuse, or in busyObjects, checked out. acquire moves one from free to busy, creating it when
 * none is free, and release moves it back. Every object gets setPool so that its releaseToPool
 * returns it here.
 */
package app.pool;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObjectPool
{
	private final List freeObjects;
	private final Set busyObjects;
	private final Factory factory;
	private final int maxSize;

	public ObjectPool(Factory factory, int initialSize, int maxSize) throws VisualizationException
	{
		this.factory = factory;
		this.maxSize = maxSize;

		if (initialSize > maxSize)
			throw new VisualizationException("Illegal arguments to Pool constructor.");

		freeObjects = new ArrayList(maxSize);
		busyObjects = new HashSet(maxSize);

		for (int i=0; i < initialSize; i++)
		{
			PoolObject object = (PoolObject)factory.create();
			object.setPool(this);

			freeObjects.add(object);

			DebugFlags.getInstance().poolFlag.log("New object for reserve :" + object.getClass() + " in " + this);
		}
	}

	public synchronized PoolObject acquire() throws VisualizationException
	{
		PoolObject object;

		if (freeObjects.size() == 0)
		{
			// With no free objects every created object is busy, so this caps the total: maxSize 2
			// and initialSize 1 let two acquires succeed and make the third throw.
			if (busyObjects.size() == maxSize)
			{
				throw new VisualizationException("Max pool size reached - cannot create object.");
			}
			else
			{
				object = (PoolObject)factory.create();
				object.setPool(this);

				DebugFlags.getInstance().poolFlag.log("New object for user :" + object.getClass() + " in " + this);
			}
		}
		else
		{
			object = (PoolObject)freeObjects.remove(0);
		}

		busyObjects.add(object);

		return object;
	}

	public synchronized void release(PoolObject object) throws VisualizationException
	{
		// Membership uses the object's equals and hashCode; a second release throws because the
		// first one removed the object from the busy set.
		if (!busyObjects.contains(object))
		{
			throw new VisualizationException("Trying to free object not from this pool.");
		}

		freeObjects.add(object);
		busyObjects.remove(object);
		
		object.markBusy();
	}

	@Override
	public String toString()
	{
		return "Contains " + freeObjects.size() + " free and " + busyObjects.size() + " busy object links.";
	}
}
