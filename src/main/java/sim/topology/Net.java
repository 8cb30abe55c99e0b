/*
 * Keeps the net's nodes, links, loads and pending tasks in private lists and hands out read-only
 * views of them. The views are made once in the constructor and, being views, show later changes
 * to the lists. Loads are accepted only on a node or link already in the net. Finished loads and
 * tasks are removed both from the world's objects and from these lists.
 */
package sim.topology;

import app.debug.VisualizationException;
import app.scene.FreeObjectTask;
import app.world.World;
import app.world.WorldObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Net {

    private ArrayList nodes;
    private ArrayList links;
    private ArrayList loads;
    private ArrayList pending;
    private final List unmodifiableNodes;
    private final List unmodifiableLinks;
    private final List unmodifiableLoads;
    private final List unmodifiablePending;
    private final World world;

    public Net(World world) {
        nodes = new ArrayList();
        links = new ArrayList();
        loads = new ArrayList();
        pending = new ArrayList();

        unmodifiableLoads = Collections.unmodifiableList(loads);
        unmodifiableLinks = Collections.unmodifiableList(links);
        unmodifiableNodes = Collections.unmodifiableList(nodes);
        unmodifiablePending = Collections.unmodifiableList(pending);

        this.world = world;
    }

    public List getNodes() {
        return unmodifiableNodes;
    }

    /**
     * The owner of the load's current position decides the check: a NetNode must be in nodes and a
     * LinkLoad in links. Any failure, including another owner type, throws the same exception.
     */
    public void addLoad(Load load) throws VisualizationException {
        WorldObject placement = load.getPosition().getOwner();
        if (placement instanceof NetNode) {
            if (nodes.contains(placement)) {
                loads.add(load);
            } else {
                throw new VisualizationException("No such Node or Link in the net, or it is a nither Link nor Node");
            }
        } else if (placement instanceof LinkLoad) {
            if (links.contains(placement)) {
                loads.add(load);
            } else {
                throw new VisualizationException("No such Node or Link in the net, or it is a nither Link nor Node");
            }
        } else {
            throw new VisualizationException("No such Node or Link in the net, or it is a nither Link nor Node");
        }
    }

    public void addPending(FreeObjectTask task) {
        pending.add(task);
    }

    /**
     * Each task leaves the world first, then all are dropped from pending in one removeAll pass,
     * which skips any not found there.
     */
    public void removeFinishedTasks(List finished) {
        for (int i = 0; i < finished.size(); i++) {
            world.getObjects().remove((WorldObject) finished.get(i));
        }
        pending.removeAll(finished);
    }

    public List getLoads() {
        return unmodifiableLoads;
    }

    public void removeFinishedLoads(List finished) {
        for (int i = 0; i < finished.size(); i++) {
            world.getObjects().remove((WorldObject) finished.get(i));
        }
        loads.removeAll(finished);
    }

    public List getPending() {
        return unmodifiablePending;
    }

    /**
     * Lists nodes, links and loads; pending tasks are not printed.
     */
    @Override
    public String toString() {
        String out = "Net:\n";
        out += "\tNodes:\n";
        for (WorldObject obj : (ArrayList<WorldObject>) nodes) {
            out = out + "\t\t" + obj.toString() + "\n";
        }

        out = out + "\tLinks:\n";
        for (WorldObject obj : (ArrayList<WorldObject>) links) {
            out = out + "\t\t" + obj.toString() + "\n";
        }
        out = out + "\tLoads:\n";
        for (WorldObject obj : (ArrayList<WorldObject>) loads) {
            out = out + "\t\t" + obj.toString() + "\n";
        }

        return out;
    }
}
