/*
 * Every instance registers itself in a static list when built, and resetAll calls reset on each in
 * creation order, then empties the list.
 */
package app.pool;

import java.util.ArrayList;

public abstract class Resettable
{
	private static final ArrayList registry = new ArrayList();

	protected Resettable()
	{
		registry.add(this);
	}

	public static void resetAll()
	{
		for (Object entry : registry)
		{
			((Resettable)entry).reset();
		}

		// Clearing means each instance is reset once; a reset that builds a new Resettable adds to
		// the list mid-loop, and the iterator throws ConcurrentModificationException.
		registry.clear();
	}

	protected abstract void reset();
}
