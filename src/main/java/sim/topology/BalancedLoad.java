package sim.topology;

import app.debug.VisualizationException;
import app.visual.render.TokenHighlighter;
import sim.engine.propagation.PropagatorFactory;

/**
 * Load moved by rate-dependent rules; the kind Simulator counts against capacity. Its
 * TokenHighlighter replaces the behavior set by Load.
 */
public class BalancedLoad extends Load {

    protected final TokenHighlighter loadListener;

    public BalancedLoad(NetElement loadPosition) throws VisualizationException {
        super(loadPosition, PropagatorFactory.createEdgeRule(loadPosition.getWorld()));
        this.loadListener = new TokenHighlighter(this);
        setBehavior(loadListener);
    }
}
