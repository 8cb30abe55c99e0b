/*
 * A pool factory that builds a new instance of the given class on each create call, using its
 * public constructor that takes a ProgramCatalog and a PoolConfig and passing the stored catalog
 * and config.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.Factory;
import app.pool.PoolConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory implements Factory {

	Class type;
	private final PoolConfig config;
	private final ProgramCatalog catalog;

	public ReflectiveFactory(Class type, ProgramCatalog catalog, PoolConfig config) {
		this.type = type;
		this.catalog = catalog;
		this.config = config;
	}

	@Override
	public Object create() throws VisualizationException {
		Object retval;
		try {
			// getConstructor finds only public constructors, and the lookup repeats on every call.
			// A missing constructor, a constructor that throws (arriving as
			// InvocationTargetException) or a class that cannot be instantiated all become a
			// VisualizationException that carries only the original's toString text.
			Constructor constructor = type.getConstructor(ProgramCatalog.class, PoolConfig.class);
			retval = constructor.newInstance(catalog, config);
		} catch (InstantiationException e) {
			throw new VisualizationException(e.toString());
		} catch (IllegalAccessException e) {
			throw new VisualizationException(e.toString());
		} catch (IllegalArgumentException e) {
			throw new VisualizationException(e.toString());
		} catch (InvocationTargetException e) {
			throw new VisualizationException(e.toString());
		} catch (NoSuchMethodException e) {
			throw new VisualizationException(e.toString());
		}
		return retval;
	}
}
