package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.ObjectPool;
import app.pool.PoolConfig;

/**
 * ObjectPool whose objects come from ReflectiveFactory; initialSize and maxSize pass through
 * unchanged.
 */
public class ReflectiveCache extends ObjectPool {

	public ReflectiveCache(Class type, ProgramCatalog catalog, PoolConfig config, int initialSize, int maxSize)
			throws VisualizationException {
		super(new ReflectiveFactory(type, catalog, config), initialSize, maxSize);
	}
}
