/*
 * Builds a fixed set of preloaded grids from physics shapes at construction, sized from the
 * PoolConfig, and hands out ForceSets whose accumulators sample some of these grids. Each state
 * passes a WorldObject and four accumulators to ForceSet in the order x, y, z, rgb. Slots that
 * play no part get the disabled empty singletons, which addTo skips. Active slots get
 * ScratchAccumulators over a unit square centred on the given point. Wrapping a preloaded grid in
 * an accumulator neither clears nor changes it, so every ForceSet built from one Sampler shares
 * the same grid instances.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.ForceSet;
import app.pool.PoolConfig;
import app.physics2.Anchor;
import app.physics2.Projectile;
import app.physics2.Rebound;
import app.physics2.SegmentedForce;
import app.physics2.Tether;
import app.physics2.Vector3;
import app.visual.render.Point2;
import app.world.WorldObject;

public class Sampler {
    //float
    private FloatGrid firstFloatGrid;
    private FloatGrid secondFloatGrid;
    private RgbGrid firstRgbGrid;
    //float
    private FloatGrid thirdFloatGrid;
    private RgbGrid secondRgbGrid;
    //float
    private FloatGrid fourthFloatGrid;
    private RgbGrid thirdRgbGrid;
    //float
    private FloatGrid fifthFloatGrid;

    /**
     * All grids are built here, so the build methods only allocate rectangles and accumulators.
     */
    public Sampler(PoolConfig config) throws VisualizationException {
        initGrids(config);
    }

    /**
     * Grid side lengths come from the config: batch size for the projectile, chunk size for the
     * rebound and the RGB grid size for the RGB grids. Each grid is size×size cells over the unit
     * square.
     */
    private void initFirstGrids(PoolConfig config) throws VisualizationException {
        Projectile projectile = new Projectile(3,0.3f,0.03f);
        firstFloatGrid = new PreloadedFloatGrid(config.getBatchSize(),projectile);
        Rebound rebound = new Rebound(5,0.4f);
        secondFloatGrid = new PreloadedFloatGrid(config.getChunkSize(),rebound);
        Vector3 axisZ = new Vector3(0,1,0.4f);
        Anchor anchor = new Anchor(new SegmentedForce(1,0.1f,0.2f,0.4f,axisZ));
        firstRgbGrid = new PreloadedRgbGrid(config.getRgbGridSize(),anchor);
    }

    private void initSecondGrids(PoolConfig config) throws VisualizationException {
        Tether tether = new Tether(10,1);
        thirdFloatGrid = new PreloadedFloatGrid(config.getChunkSize(),tether);
        Vector3 axisX = new Vector3(0,0,1);
        Anchor anchor = new Anchor(new SegmentedForce(1,0.1f,0.2f,0.4f,axisX));
        secondRgbGrid = new PreloadedRgbGrid(config.getRgbGridSize(),anchor);
    }

    private void initThirdGrids(PoolConfig config) throws VisualizationException {
        Projectile projectile = new Projectile(3,0.3f,0.03f);
        fourthFloatGrid = new PreloadedFloatGrid(config.getBatchSize(),projectile);
        Vector3 axisY = new Vector3(1,0,0);
        Anchor anchor = new Anchor(new SegmentedForce(1,0.1f,0.2f,0.4f,axisY));
        thirdRgbGrid = new PreloadedRgbGrid(config.getRgbGridSize(),anchor);
    }

    private void initFourthGrid(PoolConfig config) throws VisualizationException {
        Rebound rebound = new Rebound(5,0.4f);
        fifthFloatGrid = new PreloadedFloatGrid(config.getBatchSize(),rebound);
    }

    private void initGrids(PoolConfig config) throws VisualizationException {
        initFirstGrids(config);
        initSecondGrids(config);
        initFourthGrid(config);
        initThirdGrids(config);
    }

    public ForceSet buildFirstState(WorldObject source, Point2 point) throws VisualizationException {
        // The side length is 1, and the centre follows the point if it moves afterwards.
        PositionedRectangle rectangle = new PositionedRectangle(point,1);
        // The x and y slots get the disabled float singleton; z samples the tether grid, and rgb
        // samples the second RGB grid.
        EmptyFloatAccumulator yForce = EmptyFloatAccumulator.getInstance();
        EmptyFloatAccumulator xForce = EmptyFloatAccumulator.getInstance();
        ScratchAccumulator zForce = new ScratchAccumulator(rectangle,thirdFloatGrid);
        ScratchAccumulator rgbForce = new ScratchAccumulator(rectangle,secondRgbGrid);
        return new ForceSet(source,xForce,yForce,zForce,rgbForce);
    }

    public ForceSet buildSecondState(WorldObject source, Point2 point) throws VisualizationException {
        PositionedRectangle rectangle = new PositionedRectangle(point,1);
        EmptyFloatAccumulator xForce = EmptyFloatAccumulator.getInstance();
        // Only y is active, over the rebound grid sized by batch size; the rgb slot takes the RGB
        // empty singleton rather than the float one.
        ScratchAccumulator yForce = new ScratchAccumulator(rectangle,fifthFloatGrid);
        EmptyFloatAccumulator zForce = EmptyFloatAccumulator.getInstance();
        EmptyRgbAccumulator rgbForce = EmptyRgbAccumulator.getInstance();
        return new ForceSet(source,xForce,yForce,zForce,rgbForce);
    }
}
