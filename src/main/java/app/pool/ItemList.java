/*
 * A thin wrapper over one untyped ArrayList.
 */
package app.pool;

import java.util.ArrayList;

public class ItemList
{
	private final ArrayList items;

	public ItemList()
	{
		super();
		items = new ArrayList();
	}

	/**
	 * Returns the live list, so changes made through it show in this ItemList.
	 */
	public ArrayList getItems()
	{
		return items;
	}

	public void add(Object object)
	{
		items.add(object);
	}

	public int size()
	{
		return items.size();
	}

	/**
	 * Removes only the first entry equal by equals and reports whether one was found.
	 */
	public boolean remove(Object object)
	{
		return items.remove(object);
	}
}
