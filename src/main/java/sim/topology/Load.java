package sim.topology;

import app.debug.VisualizationException;
import app.geom.PointShape;
import app.mechanics.CollidingLoadMechanics;
import app.mechanics.LoadMechanics;
import app.model.ModelBase;
import app.visual.TokenPosition;
import app.world.WorldObject;
import sim.engine.propagation.LoadPropagator;

/**
 * Token moving through the net. finished becomes true once it reaches a SinkNode and is never
 * reset.
 */
public class Load extends WorldObject {

    private boolean finished;
    private double progress;
    private final LoadMechanics listener;
    private final LoadPropagator rule;
    private ModelBase position;

    public Load(NetElement loadPosition, LoadPropagator rule) throws VisualizationException {
        super(loadPosition.getWorld(), loadPosition.getWorld().getNameGenerator().nextName());

        finished = false;
        progress = 0.0;
        // Subclasses may replace these mechanics with their own setMechanics call.
        this.listener = new CollidingLoadMechanics(this);

        setMechanics(listener);
        this.rule = rule;
        // Starts on a LinkLoad's from pair at progress 0.5, or on a NetNode's container at 0;
        // anything else throws.
        if (loadPosition instanceof LinkLoad) {
            position = ((LinkLoad) loadPosition).getFrom();
        } else if (loadPosition instanceof NetNode) {
            position = ((NetNode) loadPosition).getLink();
        } else {
            throw new VisualizationException("Current position of Load is corrupted(not Node nither Edge).");
        }

        if (loadPosition instanceof LinkLoad) {
            progress = 0.5;
        }

        TokenPosition positionSource = new TokenPosition(this);
        setShape(new PointShape(this, positionSource));
        positionSource.updatePosition();
    }

    private void advanceLoad() throws VisualizationException {
        // The step length is the world clock's elapsed time.
        LoadPosition newPosition = rule.advance(new LoadPosition(position, progress), getWorld().getClock().getTimeDelta());
        position = newPosition.edge;
        // Checked only after a move; a load placed on a sink by setPosition is not marked
        // finished.
        if (position.getOwner() instanceof SinkNode) {
            finished = true;
        }
        progress = newPosition.progress;
    }

    /**
     * Replaces the place and progress without the sink check.
     */
    public void setPosition(LoadPosition position) {
        this.position = position.edge;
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

    public LoadPropagator getRule() {
        return rule;
    }

    /**
     * A new snapshot on each call.
     */
    public LoadPosition getLoadPosition() {
        return new LoadPosition(position, progress);
    }

    @Override
    public String toString() {
        String out = new String(super.toString()
                + " on " + position.getOwner().getName()
                + " Valid("
                + "W: " + "-----" + "; "
                + "T: " + "-----" + "; "
                + "G: " + "-----" + "; "
                + "V: " + "-----" + " )");
        return out;
    }
}
