package sim.topology;

import app.debug.VisualizationException;
import app.scene.FreeObjectTask;
import app.world.World;
import app.world.WorldObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds nodes, links, loads and pending tasks; outside code sees them only through read-only
 * views.
 */
public class Net {

    private ArrayList nodes;
    private ArrayList links;
    private ArrayList loads;
    private ArrayList pending;
    private final List unmodifiableNodes;
    private final List unmodifiableLinks;
    private final List unmodifiableLoads;
    private final List unmodifiablePending;
    private final World context;

    public Net(World world) {
        nodes = new ArrayList();
        links = new ArrayList();
        loads = new ArrayList();
        pending = new ArrayList();

        // The views follow the backing lists, so later adds and removals show through them.
        unmodifiableLoads = Collections.unmodifiableList(loads);
        unmodifiableLinks = Collections.unmodifiableList(links);
        unmodifiableNodes = Collections.unmodifiableList(nodes);
        unmodifiablePending = Collections.unmodifiableList(pending);

        this.context = world;
    }

    public List getNodes() {
        return unmodifiableNodes;
    }

    /**
     * Accepts a load only if its position's owner is a node or link already in this net; otherwise
     * throws.
     */
    public void addLoad(Load load) throws VisualizationException {
        WorldObject placement = load.getPosition().getOwner();
        if (placement instanceof NetNode) {
            if (nodes.contains((NetNode) placement)) {
                loads.add(load);
            } else {
                throw new VisualizationException("No such Node or Link in the net, or it is a nither Link nor Node");
            }
        } else if (placement instanceof LinkLoad) {
            if (links.contains((LinkLoad) placement)) {
                loads.add(load);
            } else {
                throw new VisualizationException("No such Node or Link in the net, or it is a nither Link nor Node");
            }
        } else {
            throw new VisualizationException("No such Node or Link in the net, or it is a nither Link nor Node");
        }
    }

    public void addPending(FreeObjectTask toShow) {
        pending.add(toShow);
    }

    /**
     * Each item leaves the world objects first, then the pending list; removeAll matches by
     * equals.
     */
    public void removeFinished(List finished) {
        for (int i = 0; i < finished.size(); i++) {
            context.getObjects().remove((WorldObject) finished.get(i));
        }
        pending.removeAll(finished);
    }

    public List getLoads() {
        return unmodifiableLoads;
    }

    /**
     * Each load leaves the world objects first, then the load list; removeAll matches by equals.
     */
    public void removeFinishedLinks(List finished) {
        for (int i = 0; i < finished.size(); i++) {
            context.getObjects().remove((WorldObject) finished.get(i));
        }
        loads.removeAll(finished);
    }

    public List getPending() {
        return unmodifiablePending;
    }

    @Override
    public String toString() {
        // Debug dump; each appended line rebuilds the whole string.
        String out = new String("Net:\n");
        out += "\tNodes:\n";
        ArrayList nodeList = nodes;
        for (WorldObject obj : (ArrayList<WorldObject>) nodeList) {
            out = new String(out + "\t\t" + obj.toString() + "\n");
        }

        out = new String(out + "\tLinks:\n");
        ArrayList linksList = links;
        for (WorldObject obj : (ArrayList<WorldObject>) linksList) {
            out = new String(out + "\t\t" + obj.toString() + "\n");
        }
        out = new String(out + "\tLoads:\n");
        ArrayList loadList = loads;
        for (WorldObject obj : (ArrayList<WorldObject>) loadList) {
            out = new String(out + "\t\t" + obj.toString() + "\n");
        }

        return out;
    }
}
