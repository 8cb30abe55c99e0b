/*
 * Base for objects handed out by an ObjectPool; each keeps a link to its pool so it can return
 * itself.
 */
package app.pool;

import app.debug.VisualizationException;

public abstract class PoolObject
{
	private ObjectPool pool;
	private boolean available;

	protected PoolObject()
	{
		super();

		pool = null;
		available = true;
	}

	void setPool(ObjectPool pool)
	{
		this.pool = pool;
	}

	public boolean isAvailable()
	{
		return available;
	}

	public void markBusy()
	{
		this.available = false;
	}

	public ObjectPool getPool()
	{
		return pool;
	}

	/**
	 * pool stays null until an ObjectPool sets it, so calling this on an object no pool created
	 * throws NullPointerException.
	 */
	public void releaseToPool() throws VisualizationException
	{
		pool.release(this);
	}
}
