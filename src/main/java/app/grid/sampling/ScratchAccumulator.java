package app.grid.sampling;

import app.physics.Shape;

/**
 * Plain accumulator over a caller-chosen region and grid; the extra field is always null.
 */
public class ScratchAccumulator extends Accumulator {
    private final Shape nullStore;

    public ScratchAccumulator(Rectangle region, Grid grid) {
        super(region,grid);
        this.nullStore = null;
    }
}
