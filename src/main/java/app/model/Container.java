/*
 * Model object that exposes its item list only as a read-only view.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;

public class Container extends ModelBase{
	private ArrayList items; 
	
	public Iterable getItems() {
		return  Collections.unmodifiableList(items);
	}
}
