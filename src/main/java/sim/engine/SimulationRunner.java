/*
 * Pairs a Simulator with a TrafficController for one world: run performs one simulation step,
 * processEvents forwards input, and the getters expose the simulator's weight tracker and rate
 * controller.
 */
package sim.engine;

import app.debug.VisualizationException;
import app.grid.sampling.Sampler;
import app.touch.EventSource;
import app.world.World;
import sim.topology.Net;

public class SimulationRunner {

    private final Simulator simulator;
    private final TrafficController controller;

    public SimulationRunner(World world, String name, Net net, Sampler sampler) throws VisualizationException {
        // Built before the controller, so any call the controller makes back through this runner
        // finds the simulator already set.
        simulator = new Simulator(world, sampler);
        controller = new TrafficController(world, name, this);
    }

    public WeightTracker getWeightTracker() {
        return simulator.getWeightTracker();
    }

    public void processEvents(EventSource eventSource) throws VisualizationException {
        simulator.processEvents(eventSource);
    }

    public RateController getRateController() {
        return simulator.getRateController();
    }

    public void run() throws VisualizationException {
        simulator.update();
    }
}
