/*
 * Lazily created shared visualizer with no owner and no drawing of its own; render only returns
 * the executor cache's plain renderer.
 */
package app.visual;

import app.debug.VisualizationException;
import app.pool.Components;
import app.render.gl.resource.ShaderExecutor;

public class PassthroughVisualizer extends VisualizerBase{
    private static PassthroughVisualizer instance = null;

    /**
     * Private, so getInstance is the only way to obtain one; it uses VisualizerBase's ownerless
     * constructor.
     */
    private PassthroughVisualizer()
    {
    }

    public static PassthroughVisualizer getInstance()
    {
        instance = instance == null ? new PassthroughVisualizer() : instance;
        return instance;
    }
    @Override
    public ShaderExecutor render(Components components) throws VisualizationException {
        // Draws nothing itself and returns an executor from the executor cache.
        return components.getExecutorCache().getRenderer();
    }
}
