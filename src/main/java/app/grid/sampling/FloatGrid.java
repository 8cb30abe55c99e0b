/*
 * Grid that stores a value and a weight per cell in two parallel arrays indexed [x][y]. Cells are
 * set from a shape, summed in from another FloatGrid, or read back by position. Clear, set and add
 * each update both arrays, so a cell's value and weight stay paired.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;

//grid holding a value and a weight per cell
public class FloatGrid extends Grid {
    private final float[][] values;
    private final float[][] weights;

    //create
    public FloatGrid(int size) throws VisualizationException {

        super(size,size);

        this.values = new float[super.xCount][super.yCount];
        this.weights = new float[super.xCount][super.yCount];
        this.clear();
    }

    //delete
    @Override
    public void clear() {
        for (int x=0;x<super.xCount;x++) {
            for (int y=0;y<super.yCount;y++) {
                values[x][y]=0;
                weights[x][y]=0;
            }
        }
    }

    //adds a cell of another grid to a cell of this grid
    @Override
    void addCell(int x,int y,Grid otherGrid,int srcX,int srcY) {
        // The cast means otherGrid must be a FloatGrid; an RgbGrid here throws ClassCastException.
        this.addFloatCell(x,y,(FloatGrid)otherGrid,srcX,srcY);
    }

    void addFloatCell(int x,int y,FloatGrid otherGrid,int srcX,int srcY) {
        this.values[x][y]+=otherGrid.values[srcX][srcY];
        this.weights[x][y]+=otherGrid.weights[srcX][srcY];
    }

    //create
    @Override
    protected void setCell(Shape source,int x,int y) {
        // The cell takes the shape's getX and getY as they are at the time of the call; x and y
        // only choose the slot.
        values[x][y]=source.getX();
        weights[x][y]=source.getY();
    }

    //read
    public void lookup(float[] xValues,float[] yValues,float[] sampleValues,float[] sampleWeights) {
        // Positions lie in the unit square and are clamped by xIndex and yIndex, so an
        // out-of-range sample reads an edge cell. yValues, sampleValues and sampleWeights must
        // each be at least as long as xValues.
        for (int index=0;index<xValues.length;index++) {
            sampleValues[index]=values[this.xIndex(xValues[index])][this.yIndex(yValues[index])];
            sampleWeights[index]=weights[this.xIndex(xValues[index])][this.yIndex(yValues[index])];
        }
    }
}
