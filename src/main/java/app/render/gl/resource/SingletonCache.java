/*
 * A pool of at most one object that hands out the same instance on every acquire and ignores
 * release.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.PoolConfig;
import app.pool.PoolObject;

public class SingletonCache extends ReflectiveCache {
	private final PoolObject instance;

	public SingletonCache(Class type, ProgramCatalog catalog, PoolConfig config) throws VisualizationException {
		super(type, catalog, config, -1, 1);
		// Calls super.acquire directly because the override would return instance, which is still
		// null at this point.
		instance = super.acquire();
	}

	@Override
	synchronized public PoolObject acquire() {
		return instance;
	}

	@Override
	synchronized public void release(PoolObject obj) {

	}

}
