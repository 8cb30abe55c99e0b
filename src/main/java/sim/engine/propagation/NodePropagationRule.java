/*
 * Rule LoadPropagator applies while a load sits on a Pair: progress growth and next element.
 */
package sim.engine.propagation;

import app.model.ModelBase;
import app.model.Pair;

public interface NodePropagationRule {

    double propagate(double progress, long delta);

    ModelBase nextNode(Pair link);
}
