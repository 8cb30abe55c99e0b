package sim.engine.propagation;

import app.model.ModelBase;
import app.model.Pair;

/**
 * Holds a load still: progress is returned unchanged and nextNode returns the same link.
 */
public class FixedNodeRule implements NodePropagationRule {

    FixedNodeRule() {
    }

    @Override
    public double propagate(double time, long delta) {
        return time;
    }

    @Override
    public ModelBase nextNode(Pair link) {
        return link;
    }
}
