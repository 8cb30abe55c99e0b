/*
 * A single 1x1 RGB grid, created on the first getInstance call, whose clear, cell add, cell set
 * and lookup all do nothing. Adding into it has no effect, and lookup leaves sampleValues
 * unchanged. It backs the disabled EmptyRgbAccumulator.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;
import app.physics2.Vector3;

public class EmptyRgbGrid extends RgbGrid {
    //singleton pattern
    private static EmptyRgbGrid instance = null;

    //use private constructor to make sure no other class can create one of these
    private EmptyRgbGrid() throws VisualizationException {
        super(1);
    }

    public static EmptyRgbGrid getInstance() throws VisualizationException {
        if(instance == null) {
            instance = new EmptyRgbGrid();
        }
        return instance;
    }

    @Override
    public void clear() {
    }

    @Override
    void addRgbCell(int x,int y,RgbGrid otherGrid,int srcX,int srcY) {
    }

    @Override
    protected void setCell(Shape source,int x,int y) {
    }

    @Override
    public void lookup(float[] xValues,float[] yValues,float[] sampleValues,Vector3 direction) {
    }
}
