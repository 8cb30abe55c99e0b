/*
 * FloatGrid filled once from a shape, by calling the base forEachCell in the constructor. Its
 * clear, cell add and forEachCell overrides do nothing, so accumulators and Exporter clearing
 * leave its contents unchanged.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;

public class PreloadedFloatGrid extends FloatGrid{
    public PreloadedFloatGrid(int size, Shape source) throws VisualizationException {
        super(size);
        super.forEachCell(source);
    }

    @Override
    public void clear() {

    }

    @Override
    void addFloatCell(int x,int y,FloatGrid otherGrid,int srcX,int srcY) {

    }

    @Override
    public void forEachCell(Shape source) {

    }

    @Override
    public void lookup(float[] xValues,float[] yValues,float[] sampleValues,float[] sampleWeights) {
        super.lookup(xValues,yValues,sampleValues,sampleWeights);
    }
}
