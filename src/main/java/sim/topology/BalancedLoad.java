/*
 * A Load moved by the rate propagator of its start element's world and shown with a
 * TokenHighlighter; the Simulator counts these to find finishes and to allow spawning.
 */
package sim.topology;

import app.debug.VisualizationException;
import app.visual.render.TokenHighlighter;
import sim.engine.propagation.PropagatorFactory;

public class BalancedLoad extends Load {

    protected final TokenHighlighter highlighter;

    public BalancedLoad(NetElement start) throws VisualizationException {
        super(start, PropagatorFactory.createRatePropagator(start.getWorld()));
        this.highlighter = new TokenHighlighter(this);
        setBehavior(highlighter);
    }
}
