/*
 * Moves a load's position one tick. A Pair is advanced with the node rule and a Container with the
 * edge rule. When progress reaches 1.0, the rule picks the next element and progress restarts at
 * 0. The result is a new LoadPosition; the one passed in is left as it was.
 */
package sim.engine.propagation;

import app.debug.VisualizationException;
import app.model.ModelBase;
import app.model.Pair;
import app.model.Container;
import sim.topology.LoadPosition;

public class LoadPropagator {

    private final NodePropagationRule nodeRule;
    private final EdgePropagationRule edgeRule;

    LoadPropagator(NodePropagationRule nodeRule, EdgePropagationRule edgeRule) {
        this.nodeRule = nodeRule;
        this.edgeRule = edgeRule;
    }

    public LoadPosition advance(LoadPosition position, long delta) throws VisualizationException {

        // A position without an element is rejected before any rule runs.
        if (position.element == null) {
            throw new VisualizationException("A null position is loadded into LoadPropagator");
        }

        ModelBase next = position.element;
        double progress;

        if (position.element instanceof Pair) {
            progress = nodeRule.propagate(position.progress, delta);
            // Progress past 1.0 is not carried over; the next element always starts at 0.
            if (progress >= 1.0) {
                next = nodeRule.nextNode((Pair) position.element);
                progress = 0;
            }
        } else if (position.element instanceof Container) {
            progress = edgeRule.propagate(position.progress, delta);
            if (progress >= 1.0) {
                next = edgeRule.nextEdge((Container) position.element);
                progress = 0;
            }
        } else {
            // Any element that is neither a Pair nor a Container is rejected with an exception.
            throw new VisualizationException("Current position of Load is corrupted(not Node nither Edge).");
        }
        return new LoadPosition(next, progress);
    }
}
