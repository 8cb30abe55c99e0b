/*
 * Abstract base for net nodes and links, built as a world object with a null world and name.
 */
package sim.topology;

import app.debug.VisualizationException;
import app.world.WorldObject;

public abstract class NetElement extends WorldObject {

    protected NetElement() throws VisualizationException {
        super(null, null);
    }
}
