/*
 * Specialises ReflectiveCache so that acquire hands out ShaderExecutor instances, with
 * getShaderExecutor doing the cast under this object's lock. Constructor arguments pass straight
 * through to the cache.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.PoolConfig;
import app.pool.PoolObject;

public class LazyExecutorHolder extends ReflectiveCache {

    public LazyExecutorHolder(Class clazz, ProgramCatalog catalog,PoolConfig config,
                              int initialSize, int maxSize) throws VisualizationException {
        super(clazz,catalog,config,initialSize,maxSize );
    }

    @Override
    public PoolObject acquire() throws VisualizationException {
        return getShaderExecutor();
    }

    synchronized public ShaderExecutor getShaderExecutor() throws VisualizationException {
        return (ShaderExecutor)super.acquire();
    }
}
