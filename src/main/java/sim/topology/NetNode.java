/*
 * A net node with a point shape and a Container of links, whose weight is the sum of its links'
 * weights. The sum is rebuilt on every getWeight call, so changes to link weights show at once.
 */
package sim.topology;

import app.debug.VisualizationException;
import app.geom.PointShape;
import app.model.Container;
import app.model.Pair;
import app.world.WorldObject;

public class NetNode extends NetElement {

    protected PointShape pointShape;
    private Container links;
    private double weight;

    /**
     * Sums the weight of each link's owner; an empty Container gives 0, and any owner that is not
     * a LinkLoad throws.
     */
    private void recalculateWeight() throws VisualizationException {
        weight = 0.0;
        for (Pair conn : (Iterable<Pair>) links.getItems()) {
            WorldObject o = conn.getOwner();
            if (!(o instanceof LinkLoad)) {
                throw new VisualizationException("Not a world.Link object associated with the topology.Edge");
            } else {
                LinkLoad linkLoad = (LinkLoad) o;
                weight += linkLoad.getWeight();
            }
        }
    }

    protected NetNode() throws VisualizationException {
        super();
    }

    @Override
    public void update() {
    }

    public PointShape getPointShape() {
        return pointShape;
    }

    /**
     * WeightedEdgeRule uses this as the range of its random draw.
     */
    public double getWeight() throws VisualizationException {
        recalculateWeight();
        return weight;
    }

    public Container getLinks() {
        return links;
    }

    @Override
    public String toString() {
        return super.toString()
                + " Valid("
                + "W: " + "---------" + "; "
                + "T: " + "---------" + "; "
                + "G: " + "---------" + "; "
                + "V: " + "---------" + " )";
    }
}
