/*
 * One step run when control passes to the executor to from the executor from; from can be null.
 */
package app.render.gl.resource;

import app.debug.VisualizationException;

public interface Transition  {

    void apply(ShaderExecutor to, ShaderExecutor from) throws VisualizationException;

}
