/*
 * Pairs a sampling grid with the rectangle it covers, and adds cells from another accumulator into
 * this grid. addTo intersects the two regions and expresses the overlap in this region's unit
 * coordinates. It then walks the covered cells of this grid, maps each cell centre through the
 * other region into a cell of the other grid, and adds that cell in through Grid.addCell. The grid
 * is cleared on construction, so a grid whose clear does nothing keeps its contents.
 */
package app.grid.sampling;

import app.debug.VisualizationException;

public class Accumulator {
    /**
     * Starts true; addTo returns early for a disabled argument, so the empty singleton
     * accumulators add nothing.
     */
    private boolean enabled;
    protected final Grid grid;
    private final Rectangle region;

    public Accumulator(Rectangle region,Grid grid) {
        enabled = true;
        this.grid = grid;
        this.region = region;
        grid.clear();
    }

    public void addTo(Accumulator addToThis) throws VisualizationException {
        if (!addToThis.isEnabled() || addToThis.region.isEmpty()) return;
        CopiedRectangle addFromThis = new CopiedRectangle(this.region);
        addFromThis.intersect(addToThis.region);

        if (addFromThis.isEmpty()) return;

        CopiedRectangle updateThis = new CopiedRectangle(addFromThis);
        updateThis.alignTo(this.region);

        //for each pixel in the intersection of the two grids
        int xMin = this.grid.xIndex(updateThis.getLeft());
        int xMax = this.grid.xIndex(updateThis.getRight());
        int yMin = this.grid.yIndex(updateThis.getTop());
        int yMax = this.grid.yIndex(updateThis.getBottom());

        if (xMax - xMin < 0 || yMin - yMax < 0) {
            throw new VisualizationException("Incorrect boundaries on addToThis.");
        }

        // Cells are walked row by row from one flat index. With xMin 2 and xMax 4 a row is 3 wide,
        // so index 4 gives thisX 3 and thisY yMax+1. Rows run from yMax, taken from the bottom
        // edge, up to yMin, taken from the top edge.
        for (int index = 0 ; index < (xMax-xMin+1)*(yMin-yMax+1); index++) {
            int thisX = index % (xMax-xMin+1) + xMin;
            int thisY = index / (xMax-xMin+1) + yMax;

            //coordinate transformation (for the details of the implementation see Grid.xCenter and
            // Grid.yCenter)
            float thisCenterX = this.grid.xCenter(thisX);
            float addToThisX = addToThis.region.xToLocal(thisCenterX);
            int addToThisXIndex = addToThis.grid.xIndex(addToThisX);
            float thisCenterY = this.grid.yCenter(thisY);
            float addToThisY = addToThis.region.yToLocal(thisCenterY);
            int addToThisYIndex = addToThis.grid.yIndex(addToThisY);

            //add two to one.
            this.grid.addCell(thisX,thisY,addToThis.grid,addToThisXIndex,addToThisYIndex);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Grid getGrid() {
        return this.grid;
    }
}
