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

/**
 * Drives one tick of the scene. It drops finished loads and pending tasks, updates the rate
 * controller, may spawn a FirstSceneNode, then feeds the weight tracker. It also turns touch
 * events into pending tasks.
 */
public class Simulator {

    private long lastChangeTime = 0;
    /**
     * Scratch lists, cleared and refilled on every removeFinished call.
     */
    private final ArrayList finishedLoads;
    private final ArrayList finishedLinks;
    private final World context;
    private final Random random;
    private final WeightTracker weightTracker;
    private final RateController rateController;
    private final Sampler propagatorFactory;

    public Simulator(World context, Sampler sampler) {
        finishedLoads = new ArrayList();
        finishedLinks = new ArrayList();

        this.context = context;
        // Seeded from the world clock, so runs started at the same clock time draw the same spawn
        // delays.
        this.random = new Random(context.getClock().getCurrentTime());

        // The weight starts at 0, is capped at 60000 and uses a 3000 ms window.
        weightTracker = new WeightTracker(60000, 0, (long) 3000.0);
        // Capacity is 1. The bounds work out as maxWeight = 60 / (60000 / 3000) = 3.0 and
        // minWeight = 30 / 20 = 1.5. The weight starts at 1.5, rises by 0.5/60000 per ms and falls
        // by 7.5/60000 per ms.
        rateController = new RateController(1, (float) (.5 / 60000.0), (float) (7.5 / 60000.0), (long) 1000.0, (float) (60.0 / ((float) 60000.0 / 3000)), (float) (30.0 / ((float) 60000.0 / 3000)));
        this.propagatorFactory = sampler;
    }

    private int countBalancedLoads() {
        int result = 0;
        List messageLoads = context.getScene().getLoads();
        for (Load load : (List<Load>) messageLoads) {
            if (load instanceof BalancedLoad) {
                result++;
            }
        }
        return result;
    }

    /**
     * Finished items are collected first and removed afterwards, since removing while indexing the
     * same list would skip entries. Returns the number removed.
     */
    private int removeFinished() {
        finishedLoads.clear();
        List tempList = context.getScene().getLoads();
        for (int i = 0; i < tempList.size(); i++) {
            // For a plain Load this is the finished flag; NodeAgent answers by age instead. Each
            // hit stamps lastChangeTime.
            if (((Load) tempList.get(i)).isVisible()) {
                finishedLoads.add((Load) tempList.get(i));
                lastChangeTime = context.getClock().getCurrentTime();
            }
        }
        context.getScene().removeFinishedLinks(finishedLoads);
        finishedLinks.clear();
        tempList = context.getScene().getPending();
        for (int i = 0; i < tempList.size(); i++) {
            if (((FreeObjectTask) tempList.get(i)).isVisible()) {
                finishedLinks.add((FreeObjectTask) tempList.get(i));
                lastChangeTime = context.getClock().getCurrentTime();
            }
        }
        context.getScene().removeFinished(finishedLinks);
        return finishedLoads.size() + finishedLinks.size();
    }

    /**
     * Adds at most one FirstSceneNode per call. It does so only while the controller has remaining
     * capacity and the quiet gap since the last change exceeds a random 1100 to 2099 ms.
     */
    private void spawnRedirect() throws VisualizationException {
        if (rateController.getRemaining() <= 0
                || context.getClock().getCurrentTime() - lastChangeTime <= random.nextInt(1000) + 1100) {
            return;
        }

        List nodeList = context.getScene().getNodes();
        // Spawns at the first non-sink node in list order. If every node is a sink, nothing is
        // added and the timer is not reset.
        for (int i = 0; i < nodeList.size(); i++) {
            if (!(nodeList.get(i) instanceof SinkNode)) {
                FirstSceneNode frsn = new FirstSceneNode((NetElement) nodeList.get(i), propagatorFactory);
                context.getScene().addLoad(frsn);
                lastChangeTime = context.getClock().getCurrentTime();
                break;
            }
        }
    }

    public void update() throws VisualizationException {
        // Balanced loads are counted before and after removal; the difference is how many finished
        // this tick.
        int loadCounter = countBalancedLoads();
        removeFinished();
        int newLoads = loadCounter - countBalancedLoads();
        // Must run before spawnRedirect, which reads the remaining capacity computed here.
        rateController.update(context.getClock().getCurrentTime(), countBalancedLoads(), newLoads);
        spawnRedirect();
        // Runs last so the tracker sees this tick's weight.
        weightTracker.update(rateController.getWeight(), context.getClock().getCurrentTime(), newLoads);
    }

    /**
     * Drains every queued event. Only action 0 spawns tasks: a FreeObjectTask at the pointer and,
     * if a node lies within 0.3, a SecondSceneNode on it.
     */
    public void processEvents(EventSource eventSource) throws VisualizationException {
        TouchEvent event = (TouchEvent) eventSource.poll();
        while (event != null) {
            // The pointer is read before attachTextureSet hands the event on.
            final TouchPoint pointer = event.getActivePointer();
            if (event.getAction() == 0) {
                context.getScene().addPending(new FreeObjectTask(context, new Point2(pointer.getX(), pointer.getY())));
                NetNode node = NodeAgent.findClosestNode(new Point2(pointer.getX(), pointer.getY()), context.getObjects().getWorldObjects().getItems());
                if (node != null) {
                    context.getScene().addLoad(new SecondSceneNode(node, propagatorFactory));
                }
            }
            // Every event goes on to the world, whatever its action.
            context.attachTextureSet(event);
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
