package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.ObjectPool;
import app.pool.PoolConfig;

/**
 * ObjectPool whose objects come from ReflectiveFactory; maxUsed and closeTime pass through
 * unchanged.
 */
public class ReflectiveCache extends ObjectPool {

	public ReflectiveCache(Class type, ProgramCatalog glContext, PoolConfig executor, int maxUsed, int closeTime)
			throws VisualizationException {
		super(new ReflectiveFactory(type, glContext, executor), maxUsed, closeTime);
	}
}
