/*
 * A NetNode subtype with no additions; a Load that reaches one is marked finished, and
 * spawnRedirect never spawns on one.
 */
package sim.topology;

import app.debug.VisualizationException;

public class SinkNode extends NetNode {
    protected SinkNode() throws VisualizationException {
        super();
    }
}
