package sim.topology;

import app.model.ModelBase;

/**
 * Immutable snapshot of a model element and the progress on it; advance creates a new one each
 * step.
 */
public class LoadPosition {

    public final ModelBase edge;
    public final double progress;

    public LoadPosition(ModelBase edge, double progress) {
        this.edge = edge;
        this.progress = progress;
    }
}
