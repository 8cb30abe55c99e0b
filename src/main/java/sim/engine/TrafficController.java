/*
 * A world object that carries the ScoreOverlay behavior and lets it reach the simulation's weight
 * tracker and rate controller through the owning runner; its own update does nothing.
 */
package sim.engine;

import app.debug.VisualizationException;
import app.visual.render.ScoreOverlay;
import app.world.World;
import app.world.WorldObject;

public class TrafficController extends WorldObject {

    private final SimulationRunner runner;
    private final ScoreOverlay overlay;

    public TrafficController(World world, String name, SimulationRunner runner) throws VisualizationException {
        super(world, name);
        this.runner = runner;
        this.overlay = new ScoreOverlay(this);
        setBehavior(overlay);
    }

    @Override
    public void update() {
    }

    public WeightTracker getWeightTracker() {
        return runner.getWeightTracker();
    }

    public RateController getRateController() {
        return runner.getRateController();
    }
}
