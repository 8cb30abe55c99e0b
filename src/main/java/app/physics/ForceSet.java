/*
 * Immutable bundle of four accumulators, stored as given in the order x force, y force, z force
 * and rgb, either attached to a world object or created without one.
 */
package app.physics;

import app.debug.VisualizationException;
import app.grid.sampling.Accumulator;
import app.world.WorldObject;
import app.world.WorldProperty;

public class ForceSet extends WorldProperty {
    public ForceSet(WorldObject obj, Accumulator xForce, Accumulator yForce, Accumulator zForce, Accumulator rgb) throws VisualizationException {
        super(obj);

        this.first = xForce;
        this.second = yForce;
        this.third = zForce;
        this.fourth = rgb;
    }

    /**
     * Builds the set without an owning world object; Scene uses this form.
     */
    public ForceSet(Accumulator xForces, Accumulator yForces, Accumulator zForces, Accumulator rgb) {
        this.first = xForces;
        this.second = yForces;
        this.third = zForces;
        this.fourth = rgb;
    }

    public Accumulator getFirst() {
        return first;
    }

    public Accumulator getSecond() {
        return second;
    }

    public Accumulator getThird() {
        return third;
    }

    public Accumulator getFourth() {
        return fourth;
    }

    /**
     * first to third hold the per-axis force accumulators and fourth holds the rgb one, in
     * constructor parameter order.
     */
    final private Accumulator first;
    final private Accumulator second;
    final private Accumulator third;
    final private Accumulator fourth;
}
