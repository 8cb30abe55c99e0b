/*
 * Hands out pooled ShaderExecutor objects per class and creates each class's pool on its first
 * request. Scene gets a SingletonCache, so every Scene request returns one shared instance; any
 * other class gets a ReflectiveCache built with -1 and 100.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.ObjectPool;
import app.pool.PoolConfig;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

	private final PoolConfig config;
	private final Map cache;
	private final ProgramCatalog catalog;

	public ObjectCache(ProgramCatalog catalog, PoolConfig config) {
		this.catalog = catalog;
		this.config = config;
		this.cache = new HashMap();
	}

	/**
	 * Synchronized so that two first requests for the same class cannot both create and store a
	 * pool.
	 */
	synchronized public ShaderExecutor get(Class type) throws VisualizationException {
		ShaderExecutor retval;
		if (cache.containsKey(type)) {
			retval = (ShaderExecutor) ((ObjectPool) cache.get(type)).acquire();

		} else {
			ObjectPool pool;
			if (type != Scene.class) {
				pool = new ReflectiveCache(type, catalog, config, -1, 100);
			} else { 
				pool = new SingletonCache(type, catalog, config);
			}
			cache.put(type, pool);
			retval = (ShaderExecutor) pool.acquire();
		}
		return retval;
	}
	
	public Scene getRenderer() throws VisualizationException{
		return (Scene) get(Scene.class);
	}

}
