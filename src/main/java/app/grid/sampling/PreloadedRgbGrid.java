package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;
import app.physics2.Vector3;

/**
 * RgbGrid filled once from a shape, by calling the base forEachCell in the constructor. Its clear,
 * cell add and forEachCell overrides do nothing, so accumulators and Exporter clearing leave its
 * contents intact.
 */
public class PreloadedRgbGrid extends RgbGrid{
    public PreloadedRgbGrid(int size, Shape source) throws VisualizationException {
        super(size);
        super.forEachCell(source);
    }

    @Override
    public void clear() {

    }

    @Override
    void addRgbCell(int x,int y,RgbGrid otherGrid,int srcX,int srcY) {

    }

    @Override
    public void forEachCell(Shape source) {

    }

    @Override
    public void lookup(float[] xValues,float[] yValues,float[] sampleValues,Vector3 direction) {
        super.lookup(xValues,yValues,sampleValues,direction);
    }
}
