package sim.topology;

import app.world.WorldObject;

public abstract class NetElement extends WorldObject {

    /**
     * Passes a null world and name to WorldObject.
     */
    protected NetElement() {
        super(null, null);
    }
}
