/*
 * Keeps a speed weight between minWeight and maxWeight, driven by the load counts passed to
 * update. Each update sets remaining to capacity minus the current load count. After the first
 * call, each finished load also adds one interval of pending time. While pending time is left the
 * weight drops at fallRate per elapsed time unit, and otherwise it grows at riseRate. The
 * propagation rules read getWeight between updates to scale how fast loads move.
 */
package sim.engine;

public class RateController {

    private final int capacity;
    private final float riseRate;
    private final float fallRate;
    private final long interval;
    private final float maxWeight;
    private final float minWeight;

    private int loadCount;
    private long lastTime;
    private long pendingTime;
    private int remaining;
    private float currentWeight;

    RateController(int capacity, float riseRate, float fallRate, long interval, float maxWeight, float minWeight) {
        this.capacity = capacity;
        this.riseRate = riseRate;
        this.fallRate = fallRate;
        this.interval = interval;
        this.maxWeight = maxWeight;
        this.minWeight = minWeight;

        // Starts at minWeight with no pending time and the whole capacity remaining.
        currentWeight = minWeight;
        loadCount = 0;
        lastTime = 0;
        pendingTime = 0;
        remaining = capacity;
    }

    public float getWeight() {
        return currentWeight;
    }

    // While pending time remains the weight falls towards minWeight, otherwise it rises towards maxWeight.
    void update(long time, int loads, int finished) {
        loadCount = loads;
        remaining = capacity - loadCount;

        // A zero lastTime marks the first call, which only records the clock, so finished counts
        // passed then add no pending time.
        if (lastTime == 0) {
            lastTime = time;
        } else {
            long sinceLastUpdate = time - lastTime;
            // With interval 1000, two finished loads add 2000, which keeps the weight falling for
            // the next 2000 units of elapsed time.
            pendingTime += finished * interval;

            if (pendingTime > 0) {
                currentWeight -= sinceLastUpdate * fallRate;
                currentWeight = currentWeight >= minWeight ? currentWeight : minWeight;
                pendingTime -= sinceLastUpdate;
                // Clamped at zero so that pending time never goes negative.
                pendingTime = pendingTime >= 0 ? pendingTime : 0;
            } else {
                currentWeight += sinceLastUpdate * riseRate;
                currentWeight = currentWeight <= maxWeight ? currentWeight : maxWeight;
            }
            lastTime = time;
        }
    }

    public int getRemaining() {
        return remaining;
    }

    public int getCapacity() {
        return capacity;
    }

    public float getMaxWeight() {
        return maxWeight;
    }

    public float getMinWeight() {
        return minWeight;
    }

    public int getLoadCount() {
        return loadCount;
    }
}
