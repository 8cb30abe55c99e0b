/*
 * Producer side of a double-buffered queue: add items, then wait for the buffers to be exchanged.
 */
package app.pipe;

import app.debug.VisualizationException;

public interface Writer
{
	boolean write(Object item) throws VisualizationException;

	boolean awaitSwap(long timeoutMs);
}
