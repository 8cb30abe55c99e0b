/*
 * Edge rule that advances progress twice as fast as LinearNodeRule for the same weight. At a node
 * it picks one outgoing Pair at random, with each link's chance proportional to its weight.
 */
package sim.engine.propagation;

import app.debug.VisualizationException;
import app.model.Container;
import app.model.ModelBase;
import app.model.Pair;
import app.world.WorldObject;
import sim.engine.RateController;
import sim.topology.LinkLoad;
import sim.topology.NetNode;

import java.util.Random;

public class WeightedEdgeRule implements EdgePropagationRule {

    private Random random;
    private final RateController rateSource;

    WeightedEdgeRule(RateController rateSource) {
        random = new Random();
        this.rateSource = rateSource;
    }

    @Override
    public double propagate(double progress, long delta) {
        // The step is delta times weight over 500: weight 1.5 and delta 200 give 0.6.
        double dt = (double) delta / (500.0f / rateSource.getWeight());
        return 1.0 * dt + progress < 1.0 ? 1.0 * dt + progress : 1.0;
    }

    @Override
    public ModelBase nextEdge(Container node) throws VisualizationException {
        double threshold = 0.0;
        WorldObject netObject = node.getOwner();
        ModelBase loadTarget = node;

        if (!(netObject instanceof NetNode)) {
            throw new VisualizationException("Not a worl.Node associated with topology.Node");
        } else {
            NetNode netNode = (NetNode) netObject;
            // A node whose total weight is zero keeps the load on the Container itself.
            if (netNode.getWeight() != 0.0) {
                // rnd is uniform below the node's weight, and the first link whose running sum
                // reaches it wins. Weights 1 and 3 with rnd 2.5 pass threshold 1, then reach 4 and
                // pick the second link.
                double rnd = random.nextDouble() * netNode.getWeight();
                for (Pair conn : (Iterable<Pair>) node.getItems()) {
                    WorldObject o = conn.getOwner();
                    if (!(o instanceof LinkLoad)) {
                        throw new VisualizationException("Not a net.Link associated with topology.Edge");
                    }
                    LinkLoad linkLoad = (LinkLoad) o;
                    threshold += linkLoad.getWeight();
                    if (rnd <= threshold) {
                        loadTarget = conn;
                        break;
                    }
                }
                // Thrown when the listed links' weights add up to less than the drawn value.
                if (rnd > threshold) {
                    throw new VisualizationException("Incorrect full weight in node");
                }
            }
            return loadTarget;
        }
    }
}
