package app.pool;

import app.render.gl.resource.ObjectCache;
import app.render.gl.resource.ProgramCatalog;
import app.render.gl.resource.TextureCatalog;

public class Components
{
	private final PoolConfig config = new PoolConfig();
	private final TextureCatalog index = new TextureCatalog();
	private final ProgramCatalog store = new ProgramCatalog();
	/**
	 * Field initializers run in textual order, so store and config must stay declared before this
	 * line.
	 */
	private final ObjectCache flusher = new ObjectCache(store, config);

	public Components()
	{
		super();
	}

	public PoolConfig getConfig()
	{
		return config;
	}

	public ProgramCatalog getStore()
	{
		return store;
	}

	public TextureCatalog getIndex()
	{
		return index;
	}

	public ObjectCache getFlusher()
	{
		return flusher;
	}
}
