/*
 * Rule LoadPropagator applies while a load sits on a Container: how progress grows and which
 * element comes next.
 */
package sim.engine.propagation;

import app.debug.VisualizationException;
import app.model.Container;
import app.model.ModelBase;

public interface EdgePropagationRule {

    double propagate(double progress, long delta);

    ModelBase nextEdge(Container node) throws VisualizationException;
}
