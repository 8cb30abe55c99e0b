/*
 * Lazily created single force set built from the shared empty float and rgb accumulators;
 * getInstance creates it on the first call and returns the same object afterwards.
 */
package app.physics;

import app.debug.VisualizationException;
import app.grid.sampling.EmptyFloatAccumulator;
import app.grid.sampling.EmptyRgbAccumulator;

public class Scene extends ForceSet {
    private Scene() throws VisualizationException {
        super(EmptyFloatAccumulator.getInstance(), EmptyFloatAccumulator.getInstance(), EmptyFloatAccumulator.getInstance(), EmptyRgbAccumulator.getInstance());
    }

    public static Scene getInstance() throws VisualizationException {
        if (instance == null) {
            instance = new Scene();
        }

        return instance;
    }

    static Scene instance = null;
}
