/*
 * Base for visualizers: a WorldProperty that can be ownerless or attached to a world object, plus
 * a time value that only moves forward.
 */
package app.visual;

import app.debug.VisualizationException;
import app.world.WorldObject;
import app.world.WorldProperty;

public abstract class VisualizerBase extends WorldProperty implements Visualizer {
    private long lastTime = 0;

    VisualizerBase() {
    }

    public VisualizerBase(WorldObject owner) throws VisualizationException {
        super(owner);
    }

    public void advanceTime(long time) {
        // Keeps the larger of the stored and the given time, so an older time is ignored.
        lastTime = lastTime > time ? lastTime : time;
    }
}
