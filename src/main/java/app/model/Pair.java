/*
 * Model object holding two Container references, exposed through getters only.
 */
package app.model;

public class Pair extends ModelBase {
	private Container first; 
	private Container second;

	public Container getFirst() {
		return first;
	}

	public Container getSecond() {
		return second;
	}

}
