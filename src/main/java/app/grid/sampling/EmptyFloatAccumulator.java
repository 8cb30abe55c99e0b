package app.grid.sampling;

import app.debug.VisualizationException;

/**
 * Shared disabled accumulator over the empty rectangle and empty float grid; addTo into it returns
 * at once.
 */
public class EmptyFloatAccumulator extends Accumulator {
    //singleton pattern
    private static EmptyFloatAccumulator instance = null;
    //use private constructor to make sure no other class can create one of these
    private EmptyFloatAccumulator() throws VisualizationException {
        super(EmptyRectangle.getInstance(),EmptyFloatGrid.getInstance());
        this.setEnabled(false);
    }

    public static EmptyFloatAccumulator getInstance() throws VisualizationException {
        if(instance == null) {
            instance = new EmptyFloatAccumulator();
        }
        return instance;
    }

}
