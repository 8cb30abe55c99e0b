/*
 * Checked exception the visual code throws when an object cannot be shown or a value is out of
 * range.
 */
package app.debug;

public class VisualizationException extends Exception {

	public VisualizationException(String message) {
		super(message);
	}

}
