/*
 * Abstract base for load mechanics attached to a world object as a property and driven through
 * Updatable; each subclass supplies a reset step.
 */
package app.mechanics;

import app.debug.VisualizationException;
import app.world.Updatable;
import app.world.WorldObject;
import app.world.WorldProperty;

public abstract class LoadMechanics extends WorldProperty implements Updatable {
    /**
     * @param owner link to parent object
     */
    public LoadMechanics(WorldObject owner) throws VisualizationException {
        super(owner);
    }

    LoadMechanics() {    }

    public abstract void reset();
}
