/*
 * Builds up a weight that grows with elapsed time at the rate passed to update, capped at
 * maxWeight, and keeps a running total of finished counts. Each counted finish holds the weight
 * still for more than one window before growth resumes.
 */
package sim.engine;

public class WeightTracker {

    private final float maxWeight;
    private float weight;
    private int count;
    private long lastTime;
    private long windowStart;
    private final long window;
    private int total;

    WeightTracker(float maxWeight, float weight, long window) {
        this.maxWeight = maxWeight;
        this.weight = weight;
        count = 0;
        lastTime = 0;
        windowStart = 0;
        this.window = window;
        total = 0;
    }

    public int getTotal() {
        return total;
    }

    void update(float rate, long time, int count) {
        total += count;
        // The first call only records the clock; its count reaches total but never holds the
        // weight.
        if (lastTime == 0) {
            lastTime = time;
        } else {
            // A window starts afresh only when no counts are held.
            if (this.count < 1) {
                this.windowStart = time;
            }
            this.count += count;
            // While counted events remain, the weight does not grow.
            if (this.count >= 1) {
                // One count is released per window that passes. Two counts arriving at 10000 with
                // window 3000 clear at the first update after 13000 and at the first more than
                // 3000 after that.
                if (time - this.windowStart > this.window) {
                    this.windowStart = time;
                    this.count--;
                }
                // lastTime still advances, so held time is never added later.
                lastTime = time;
                return;
            }
            weight += (time - lastTime) * rate;
            weight = weight >= maxWeight ? maxWeight : weight;
            lastTime = time;
        }
    }

    public float getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public float getMaxWeight() {
        return maxWeight;
    }
}
