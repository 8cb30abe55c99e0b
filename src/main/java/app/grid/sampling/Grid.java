/*
 * Splits the unit square into xCount by yCount equal cells and converts between positions and cell
 * indices. Subclasses own the cell storage and implement clearing, adding a cell from another
 * grid, and setting a cell from a shape.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.Shape;

//regular grid of cells over the unit square
public abstract class Grid {
    final int xCount;
    final int yCount;
    private final float xStep;
    private final float yStep;

    public Grid(int xCount,int yCount) throws VisualizationException {
        // Zero or negative counts are rejected before the steps 1/xCount and 1/yCount are
        // computed.
        if (xCount<=0 || yCount<=0) {
            throw new VisualizationException("Amount of values in each dimention should be  positive.");
        }
        this.xCount = xCount;
        this.yCount = yCount;
        xStep = 1f/xCount;
        yStep = 1f/yCount;
    }

    public float xCenter(int xIndex) {
        // With xCount 4 the step is 0.25, so index 1 has its centre at 0.375, and xIndex(0.375)
        // returns 1 again.
        return xStep*(0.5f+xIndex);
    }

    public int xIndex(float x) {
        // Values at or above 1 go to the last cell and values at or below 0 go to the first, so
        // the result is always a valid index.
        return x>=1 ? xCount - 1 : x<=0 ? 0 : (int) (x/xStep);
    }

    public abstract void clear();

    //adds a cell of another grid to a cell of this grid
    abstract void addCell(int x,int y,Grid otherGrid,int srcX,int srcY);

    public void forEachCell(Shape source) {
        for (int x=0;x<xCount;x++) {
            for (int y=0;y<yCount;y++) {
                source.contains(0.5f-xCenter(x),0.5f-yCenter(y));
                setCell(source,x,y);
            }
        }
    }

    protected abstract void setCell(Shape source,int x,int y);

    public float yCenter(int yIndex) {
        return yStep*(0.5f+yIndex);
    }

    public int yIndex(float y) {
        return y>=1 ? yCount - 1 : y<=0 ? 0 : (int) (y/yStep);
    }
}
