/*
 * Adds no behaviour of its own and passes the catalog and pool settings straight to
 * SimpleExecutor.
 */
package app.render.gl.resource;

import app.pool.PoolConfig;

/**
 * The shared, program-less executor that draws nothing: ObjectCache hands out one instance of it
 * as the renderer's fallback.
 */
public class Scene extends SimpleExecutor {

    public Scene(ProgramCatalog catalog, PoolConfig config) {
        super(catalog, config);
    }
}
