/*
 * A DefaultNodeLoad, so it does not move, drawn with a TokenRenderer; it reports isVisible once
 * 3000 clock units have passed since its creation. It also offers a nearest-node lookup for
 * points.
 */
package sim.topology;

import app.visual.render.TokenRenderer;
import app.visual.render.Point2;
import app.world.WorldObject;
import app.debug.VisualizationException;

public class NodeAgent extends DefaultNodeLoad {

    private final long startTime;
    protected final TokenRenderer renderer;

    public NodeAgent(NetElement node) throws VisualizationException {
        super(node);
        startTime = getWorld().getClock().getCurrentTime();
        this.renderer = new TokenRenderer(this);
        setBehavior(renderer);
    }

    /**
     * Keeps the nearest NetNode no farther than 1.0, with ties going to the later one, and returns
     * it only if it is within 0.3. Distances 0.8 and 0.2 return the second node, while a single
     * node at 0.5 gives null.
     */
    public static NetNode findClosestNode(Point2 coord, Iterable objects) {

        NetNode closest = null;
        double dist = 1.0;

        for (WorldObject object : (Iterable<WorldObject>) objects) {
            if (object instanceof NetNode) {
                NetNode node = (NetNode) object;
                double distance = node.getPointShape().getPoint().distance(coord);
                if (distance <= dist) {
                    closest = node;
                    dist = distance;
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
        return startTime + 3000 <= getWorld().getClock().getCurrentTime();
    }
}
