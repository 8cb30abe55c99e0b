package app.grid.sampling;

/**
 * Plain accumulator over a caller-chosen region and grid.
 */
public class ScratchAccumulator extends Accumulator {

    public ScratchAccumulator(Rectangle region, Grid grid) {
        super(region,grid);
    }
}
