/*
 * Builds the two LoadPropagator setups: fixed rules that keep a load in place, or rate rules that
 * take their speed from the rate controller reached through the world's collisions.
 */
package sim.engine.propagation;

import app.world.World;

public class PropagatorFactory {

    public static LoadPropagator createFixedPropagator(World world) {
        return new LoadPropagator(new FixedNodeRule(), new FixedEdgeRule());
    }

    public static LoadPropagator createRatePropagator(World world) {
        return new LoadPropagator(new LinearNodeRule(world.getCollisions().getRateController()), new WeightedEdgeRule(world.getCollisions().getRateController()));
    }
}
