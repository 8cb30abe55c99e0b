package app.render.gl.resource;

import app.debug.VisualizationException;
import app.pool.Factory;
import app.pool.PoolConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds instances through the public (ProgramCatalog, PoolConfig) constructor of type. Any
 * reflection failure, including an exception thrown inside that constructor, becomes a
 * VisualizationException carrying only its toString.
 */
public class ReflectiveFactory implements Factory {

	Class type;
	private final PoolConfig executor;
	private final ProgramCatalog glContext;

	public ReflectiveFactory(Class type, ProgramCatalog glContext, PoolConfig executor) {
		this.type = type;
		this.glContext = glContext;
		this.executor = executor;
	}

	@Override
	public Object create() throws VisualizationException {
		Object retval;
		try {
			Constructor constuctor = type.getConstructor(ProgramCatalog.class, PoolConfig.class);
			retval = constuctor.newInstance(glContext, executor);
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
