package sim.topology;

import app.visual.render.TokenRenderer;
import app.visual.render.Point2;
import app.world.WorldObject;
import app.debug.VisualizationException;

/**
 * Load that sits still and counts as finished 3000 ms after creation.
 */
public class NodeAgent extends DefaultNodeLoad {

    private final long startTime;
    protected final TokenRenderer pendingEvents;

    public NodeAgent(NetElement node) throws VisualizationException {
        super(node);
        startTime = getWorld().getClock().getCurrentTime();
        this.pendingEvents = new TokenRenderer(this);
        setBehavior(pendingEvents);
    }

    /**
     * Only nodes within 1.0 are candidates, and on equal distance the later node wins. A result
     * farther than 0.3 gives null.
     */
    public static NetNode findClosestNode(Point2 coord, Iterable loadList) {

        NetNode closest = null;
        double dist = 1.0;

        for (WorldObject wo : (Iterable<WorldObject>) loadList) {
            if (wo instanceof NetNode) {
                NetNode node = (NetNode) wo;
                double dist1 = node.getListener().getPoint().distance(coord);
                if (dist1 <= dist) {
                    closest = node;
                    dist = dist1;
                }
            }
        }

        if (dist <= 0.3) {
            return closest;
        } else {
            return null;
        }
    }

    @Override
    public boolean isVisible() {
        // Simulator removes it once this turns true.
        return startTime + 3000 <= getWorld().getClock().getCurrentTime();
    }
}
