/*
 * A Load built with the fixed propagator, so it stays on the element where it starts.
 */
package sim.topology;

import app.debug.VisualizationException;
import sim.engine.propagation.PropagatorFactory;

public class DefaultNodeLoad extends Load {

    public DefaultNodeLoad(NetElement node) throws VisualizationException {
        super(node, PropagatorFactory.createFixedPropagator(node.getWorld()));
    }
}
