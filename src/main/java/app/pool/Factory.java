/*
 * Supplies new objects on demand; ObjectPool casts each result to PoolObject.
 */
package app.pool;

import app.debug.VisualizationException;

public interface Factory
{
	Object create() throws VisualizationException;
}
