/*
 * Consumer side of a double-buffered queue: take items, then ask for the buffers to be exchanged.
 */
package app.pipe;

import app.debug.VisualizationException;

public interface Reader
{	
	Object read() throws VisualizationException;

	boolean requestSwap(long timeoutMs);
}
