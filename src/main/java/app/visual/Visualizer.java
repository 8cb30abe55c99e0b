/*
 * Contract for anything that returns a ShaderExecutor for each render call, given the shared
 * components, or throws VisualizationException.
 */
package app.visual;

import app.debug.VisualizationException;
import app.pool.Components;
import app.render.gl.resource.ShaderExecutor;

public interface Visualizer {
    public ShaderExecutor render(Components components) throws VisualizationException;
}
