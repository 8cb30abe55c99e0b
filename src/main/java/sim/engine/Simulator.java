/*
 * Runs one step of the load simulation on the world's scene and turns touch input into new scene
 * objects. Each update removes loads and pending tasks that report isVisible and counts how many
 * balanced loads went away. That count is fed to the rate controller, which may then let one new
 * load spawn at the first non-sink node. The step ends by advancing the weight tracker with the
 * controller's weight. Removal and spawning share lastChangeTime, so either one pushes back the
 * next spawn.
 */
package sim.engine;

import app.debug.VisualizationException;
import app.grid.sampling.Sampler;
import app.scene.FirstSceneNode;
import app.scene.FreeObjectTask;
import app.scene.SecondSceneNode;
import app.touch.EventSource;
import app.touch.TouchEvent;
import app.touch.TouchPoint;
import app.visual.render.Point2;
import app.world.World;
import sim.topology.BalancedLoad;
import sim.topology.Load;
import sim.topology.NetElement;
import sim.topology.NetNode;
import sim.topology.NodeAgent;
import sim.topology.SinkNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Simulator {

    /**
     * Clock time of the last removal or spawn; spawnRedirect waits a random delay after it.
     */
    private long lastChangeTime = 0;
    private final ArrayList finishedLoads;
    private final ArrayList finishedTasks;
    private final World world;
    private final Random random;
    private final WeightTracker weightTracker;
    private final RateController rateController;
    private final Sampler sampler;

    public Simulator(World world, Sampler sampler) {
        finishedLoads = new ArrayList();
        finishedTasks = new ArrayList();

        this.world = world;
        // Seeded from the clock, so the same start time gives the same sequence of spawn delays.
        this.random = new Random(world.getClock().getCurrentTime());

        // The tracker caps at 60000, starts at 0 and holds its weight for windows of 3000.
        weightTracker = new WeightTracker(60000, 0, 3000L);
        // Capacity 1 means spawning is allowed only while no balanced load exists. Interval is
        // 1000, maxWeight works out to 60 / 20 = 3 and minWeight to 30 / 20 = 1.5.
        rateController = new RateController(1, (float) (.5 / 60000.0), (float) (7.5 / 60000.0), 1000L, (float) (60.0 / ((float) 60000.0 / 3000)), (float) (30.0 / ((float) 60000.0 / 3000)));
        this.sampler = sampler;
    }

    /**
     * Counts scene loads that are BalancedLoad instances; update calls it before and after removal
     * to find how many finished.
     */
    private int countBalancedLoads() {
        int result = 0;
        List loads = world.getScene().getLoads();
        for (Load load : (List<Load>) loads) {
            if (load instanceof BalancedLoad) {
                result++;
            }
        }
        return result;
    }

    /**
     * Gathers loads and pending tasks whose isVisible is true into the two cleared lists, hands
     * each list to the scene for removal, and returns how many there were.
     */
    private int removeFinished() {
        finishedLoads.clear();
        List tempList = world.getScene().getLoads();
        for (int i = 0; i < tempList.size(); i++) {
            if (((Load) tempList.get(i)).isVisible()) {
                finishedLoads.add(tempList.get(i));
                lastChangeTime = world.getClock().getCurrentTime();
            }
        }
        // Removal comes after the scan, so the list being walked is not changed inside the loop.
        world.getScene().removeFinishedLoads(finishedLoads);
        finishedTasks.clear();
        tempList = world.getScene().getPending();
        for (int i = 0; i < tempList.size(); i++) {
            if (((FreeObjectTask) tempList.get(i)).isVisible()) {
                finishedTasks.add(tempList.get(i));
                lastChangeTime = world.getClock().getCurrentTime();
            }
        }
        world.getScene().removeFinishedTasks(finishedTasks);
        return finishedLoads.size() + finishedTasks.size();
    }

    /**
     * Adds at most one FirstSceneNode, only when the controller has room and more than a random
     * 1100 to 2099 time units have passed since the last change. The delay is drawn anew on every
     * call. With lastChangeTime 5000 and a drawn delay of 1500, nothing spawns until the clock
     * passes 6500.
     */
    private void spawnRedirect() throws VisualizationException {
        if (rateController.getRemaining() <= 0
                || world.getClock().getCurrentTime() - lastChangeTime <= random.nextInt(1000) + 1100) {
            return;
        }

        List nodeList = world.getScene().getNodes();
        // Uses the first node in scene order that is not a SinkNode; if every node is a sink,
        // nothing is added and lastChangeTime stays.
        for (int i = 0; i < nodeList.size(); i++) {
            if (!(nodeList.get(i) instanceof SinkNode)) {
                FirstSceneNode load = new FirstSceneNode((NetElement) nodeList.get(i), sampler);
                world.getScene().addLoad(load);
                lastChangeTime = world.getClock().getCurrentTime();
                break;
            }
        }
    }

    public void update() throws VisualizationException {
        // Only balanced loads count as finished, as the drop in their count across removal: 3
        // before and 1 after gives 2.
        int balancedBefore = countBalancedLoads();
        removeFinished();
        int finishedCount = balancedBefore - countBalancedLoads();
        // Counted again after removal, so remaining reflects the loads still present, which
        // spawnRedirect reads next.
        rateController.update(world.getClock().getCurrentTime(), countBalancedLoads(), finishedCount);
        spawnRedirect();
        // Runs after the rate update, so the tracker grows by the weight just computed.
        weightTracker.update(rateController.getWeight(), world.getClock().getCurrentTime(), finishedCount);
    }

    public void processEvents(EventSource eventSource) throws VisualizationException {
        TouchEvent event = (TouchEvent) eventSource.poll();
        while (event != null) {
            // The pointer is read before attachTextureSet hands the event on.
            final TouchPoint pointer = event.getActivePointer();
            // Action code 0 adds a pending task at the pointer. If a node lies within reach of
            // that point, it also adds a SecondSceneNode load on that node.
            if (event.getAction() == 0) {
                world.getScene().addPending(new FreeObjectTask(world, new Point2(pointer.getX(), pointer.getY())));
                NetNode node = NodeAgent.findClosestNode(new Point2(pointer.getX(), pointer.getY()), world.getObjects().getWorldObjects().getItems());
                if (node != null) {
                    world.getScene().addLoad(new SecondSceneNode(node, sampler));
                }
            }
            // Every event goes on to the world, whatever its action.
            world.attachTextureSet(event);
            event = (TouchEvent) eventSource.poll();
        }

    }

    public WeightTracker getWeightTracker() {
        return weightTracker;
    }

    public RateController getRateController() {
        return rateController;
    }
}
