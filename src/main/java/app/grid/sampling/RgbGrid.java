/*
 * Grid that stores three float channels per cell in separate arrays indexed [x][y]. Cells are set
 * from a shape's state vector scaled by its radius, or summed in from another RgbGrid. A lookup
 * reads back the dot product of a direction with the cell's three channels. Clear, set and add
 * each write all three channels together.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;
import app.physics2.Vector3;

//cumulative vector field
public class RgbGrid extends Grid {
    private final float[][] firstChannel;
    private final float[][] secondChannel;
    private final float[][] thirdChannel;

    public RgbGrid(int size) throws VisualizationException {

        super(size,size);

        this.firstChannel = new float[super.xCount][super.yCount];
        this.secondChannel = new float[super.xCount][super.yCount];
        this.thirdChannel = new float[super.xCount][super.yCount];
        this.clear();
    }

    @Override
    public void clear() {
        for (int x=0;x<super.xCount;x++) {
            for (int y=0;y<super.yCount;y++) {
                firstChannel[x][y]=0;
                secondChannel[x][y]=0;
                thirdChannel[x][y]=0;
            }
        }
    }

    @Override
    void addCell(int x,int y,Grid otherGrid,int srcX,int srcY) {
        // Requires an RgbGrid; passing a FloatGrid throws ClassCastException.
        this.addRgbCell(x,y,(RgbGrid)otherGrid,srcX,srcY);
    }

    void addRgbCell(int x,int y,RgbGrid otherGrid,int srcX,int srcY) {
        this.firstChannel[x][y]+=otherGrid.firstChannel[srcX][srcY];
        this.secondChannel[x][y]+=otherGrid.secondChannel[srcX][srcY];
        this.thirdChannel[x][y]+=otherGrid.thirdChannel[srcX][srcY];
    }

    @Override
    protected void setCell(Shape source,int x,int y) {
        // Each channel is the matching state component times the radius; for example, state
        // (1,2,0) with radius 0.5 stores 0.5, 1 and 0. x and y only choose the slot.
        firstChannel[x][y]=source.getState().getX()*source.getRadius();
        secondChannel[x][y]=source.getState().getY()*source.getRadius();
        thirdChannel[x][y]=source.getState().getZ()*source.getRadius();
    }

    public void lookup(float[] xValues,float[] yValues,float[] sampleValues,Vector3 direction) {
        // Sample positions are clamped to the unit square by xIndex and yIndex. yValues and
        // sampleValues must be at least as long as xValues.
        for (int index=0;index<xValues.length;index++) {
            sampleValues[index]=direction.dot(
                    firstChannel[this.xIndex(xValues[index])][this.yIndex(yValues[index])],
                    secondChannel[this.xIndex(xValues[index])][this.yIndex(yValues[index])],
                    thirdChannel[this.xIndex(xValues[index])][this.yIndex(yValues[index])]
            );
        }
    }
}
