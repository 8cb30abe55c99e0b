/*
 * Builds and holds one shared set of pool settings, a texture catalog, a program catalog and an
 * object cache made from the program catalog and the settings. Each getter returns the same
 * instance on every call.
 */
package app.pool;

import app.render.gl.resource.ObjectCache;
import app.render.gl.resource.ProgramCatalog;
import app.render.gl.resource.TextureCatalog;

public class Components
{
	private final PoolConfig config = new PoolConfig();
	private final TextureCatalog textureCatalog = new TextureCatalog();
	private final ProgramCatalog programCatalog = new ProgramCatalog();
	/**
	 * Field initializers run in textual order, so programCatalog and config must stay declared before
	 * this line.
	 */
	private final ObjectCache executorCache = new ObjectCache(programCatalog, config);

	public Components()
	{
		super();
	}

	public PoolConfig getConfig()
	{
		return config;
	}

	public ProgramCatalog getProgramCatalog()
	{
		return programCatalog;
	}

	public TextureCatalog getTextureCatalog()
	{
		return textureCatalog;
	}

	public ObjectCache getExecutorCache()
	{
		return executorCache;
	}
}
