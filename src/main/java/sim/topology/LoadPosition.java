/*
 * Immutable pair of a net element and the progress along it, passed into and out of
 * LoadPropagator.advance.
 */
package sim.topology;

import app.model.ModelBase;

public class LoadPosition {

    public final ModelBase element;
    public final double progress;

    public LoadPosition(ModelBase element, double progress) {
        this.element = element;
        this.progress = progress;
    }
}
