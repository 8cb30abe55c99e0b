/*
 * A token that travels the net. It is placed on its start element when built, and on each world
 * update it asks its LoadPropagator to move it by the clock's time delta. Once it lands on an
 * element owned by a SinkNode it is marked finished, which isVisible reports and which the
 * Simulator uses to remove it.
 */
package sim.topology;

import app.debug.VisualizationException;
import app.geom.PointShape;
import app.mechanics.CollidingLoadMechanics;
import app.mechanics.LoadMechanics;
import app.model.ModelBase;
import app.visual.TokenPosition;
import app.world.WorldObject;
import sim.engine.propagation.LoadPropagator;

public class Load extends WorldObject {

    private boolean finished;
    private double progress;
    private final LoadMechanics mechanics;
    private final LoadPropagator propagator;
    private ModelBase position;

    public Load(NetElement start, LoadPropagator propagator) throws VisualizationException {
        super(start.getWorld(), start.getWorld().getNameGenerator().nextName());

        finished = false;
        progress = 0.0;
        // Subclasses may replace these mechanics with their own setMechanics call.
        this.mechanics = new CollidingLoadMechanics(this);

        setMechanics(mechanics);
        this.propagator = propagator;
        // A link start puts the load on the link's from Pair, a node start on the node's links
        // Container; anything else is rejected.
        if (start instanceof LinkLoad) {
            position = ((LinkLoad) start).getFrom();
        } else if (start instanceof NetNode) {
            position = ((NetNode) start).getLinks();
        } else {
            throw new VisualizationException("Current position of Load is corrupted(not Node nither Edge).");
        }

        // Link starts begin halfway along the Pair, node starts at 0.
        if (start instanceof LinkLoad) {
            progress = 0.5;
        }

        TokenPosition positionSource = new TokenPosition(this);
        setShape(new PointShape(this, positionSource));
        positionSource.updatePosition();
    }

    private void advanceLoad() throws VisualizationException {
        LoadPosition newPosition = propagator.advance(new LoadPosition(position, progress), getWorld().getClock().getTimeDelta());
        position = newPosition.element;
        // finished is only ever set to true, so a load that reached a sink stays finished.
        if (position.getOwner() instanceof SinkNode) {
            finished = true;
        }
        progress = newPosition.progress;
    }

    /**
     * Replaces position and progress without the sink check, so this call alone never marks the
     * load finished.
     */
    public void setPosition(LoadPosition position) {
        this.position = position.element;
        progress = position.progress;
    }

    @Override
    public void update() throws VisualizationException {
        advanceLoad();
    }

    @Override
    public boolean isVisible() {
        return finished;
    }

    public double getProgress() {
        return progress;
    }

    public ModelBase getPosition() {
        return position;
    }

    public LoadPropagator getPropagator() {
        return propagator;
    }

    public LoadPosition getLoadPosition() {
        return new LoadPosition(position, progress);
    }

    @Override
    public String toString() {
        return super.toString()
                + " on " + position.getOwner().getName()
                + " Valid("
                + "W: " + "-----" + "; "
                + "T: " + "-----" + "; "
                + "G: " + "-----" + "; "
                + "V: " + "-----" + " )";
    }
}
