/*
 * Node rule that never moves a load: progress comes back unchanged and the next element is the
 * same Pair.
 */
package sim.engine.propagation;

import app.model.ModelBase;
import app.model.Pair;

public class FixedNodeRule implements NodePropagationRule {

    FixedNodeRule() {
    }

    @Override
    public double propagate(double progress, long delta) {
        return progress;
    }

    @Override
    public ModelBase nextNode(Pair link) {
        return link;
    }
}
