package app.grid.sampling;

import app.debug.VisualizationException;

/**
 * Shared disabled accumulator over the empty rectangle and empty RGB grid; addTo into it returns
 * at once.
 */
public class EmptyRgbAccumulator extends Accumulator {
    //singleton pattern
    private static EmptyRgbAccumulator instance = null;
    //use private constructor to make sure no other class can create one of these
    private EmptyRgbAccumulator() throws VisualizationException {
        super(EmptyRectangle.getInstance(),EmptyRgbGrid.getInstance());
        this.setEnabled(false);
    }

    public static EmptyRgbAccumulator getInstance() throws VisualizationException {
        if(instance == null) {
            instance = new EmptyRgbAccumulator();
        }
        return instance;
    }

}
