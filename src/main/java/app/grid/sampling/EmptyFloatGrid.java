/*
 * A single 1x1 float grid, created on the first getInstance call, whose clear, cell add, cell set
 * and lookup all do nothing. Adding into it has no effect, and lookup leaves the caller's output
 * arrays unchanged. It backs the disabled EmptyFloatAccumulator.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;

public class EmptyFloatGrid extends FloatGrid {
    //singleton pattern
    private static EmptyFloatGrid instance = null;

    //use private constructor to make sure no other class can create one of these
    private EmptyFloatGrid() throws VisualizationException {
        super(1);
    }

    public static EmptyFloatGrid getInstance() throws VisualizationException {
        if(instance == null) {
            instance = new EmptyFloatGrid();
        }
        return instance;
    }

    @Override
    public void clear() {
    }

    @Override
    void addFloatCell(int x,int y,FloatGrid otherGrid,int srcX,int srcY) {
    }

    @Override
    protected void setCell(Shape source,int x,int y) {
    }

    @Override
    public void lookup(float[] xValues,float[] yValues,float[] sampleValues,float[] sampleWeights) {
    }
}
