/*
 * Edge rule that never moves a load: progress comes back unchanged and the next element is the
 * same Container.
 */
package sim.engine.propagation;

import app.model.Container;
import app.model.ModelBase;

public class FixedEdgeRule implements EdgePropagationRule {

    FixedEdgeRule() {
    }

    @Override
    public double propagate(double progress, long delta) {
        return progress;
    }

    @Override
    public ModelBase nextEdge(Container node) {
        return node;
    }
}
