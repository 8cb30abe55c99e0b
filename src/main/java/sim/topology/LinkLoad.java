/*
 * Abstract link of the net. It holds from and to Pairs and a weight that NetNode sums and
 * WeightedEdgeRule uses for its random pick. A Load started on a link begins on its from Pair.
 */
package sim.topology;

import app.debug.VisualizationException;
import app.model.Pair;
import app.world.WorldObject;

public abstract class LinkLoad extends NetElement {

    private Pair from;
    private Pair to;
    private double weight;

    protected LinkLoad() throws VisualizationException {
        super();
    }

    @Override
    public void update() {
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    /**
     * Returns the NetNode that owns the first element of from, and throws when that owner is any
     * other object.
     */
    public NetNode getFromNode() throws VisualizationException {
        WorldObject netObject = from.getFirst().getOwner();
        if (!(netObject instanceof NetNode)) {
            throw new VisualizationException("Not a world.Node object associated with the topology.Node");
        } else {
            return (NetNode) netObject;
        }
    }

    /**
     * Resolves the owner of the second element of from the same way.
     */
    public NetNode getToNode() throws VisualizationException {
        WorldObject netObject = from.getSecond().getOwner();
        if (!(netObject instanceof NetNode)) {
            throw new VisualizationException("Not a world.Node object associated with the topology.Node");
        } else {
            return (NetNode) netObject;
        }
    }

    public double getWeight() {
        return weight;
    }

    public Pair getFrom() {
        return from;
    }

    public Pair getTo() {
        return to;
    }

    @Override
    public String toString() {
        return super.toString()
                + " w=" + weight
                + " Valid("
                + "W: " + "-----" + "; "
                + "T: " + "-----" + "; "
                + "G: " + "-----" + "; "
                + "V: " + "-----" + " )";
    }

}
