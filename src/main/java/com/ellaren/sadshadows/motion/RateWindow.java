/*
 * Keeps the latest (value, time) samples in a circular buffer and gives the rate of change over
 * the samples that fall within windowMillis of the newest one. add moves head forward before
 * writing, so head always points at the newest sample. index walks back from head, and sampleCount
 * stops growing at capacity.
 */
package com.ellaren.sadshadows.motion;

public class RateWindow {
    //----------------------------------------------------------------------
    // Fields
    //----------------------------------------------------------------------
    public final int capacity;
    public final long windowMillis;
    private float[] values;
    private long[] times;
    private long sampleCount = 0;
    private int head = 0;

    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public RateWindow(final int capacity, final long windowMillis) {
        values = new float[this.capacity = capacity];
        times = new long[capacity];
        this.windowMillis = windowMillis;
        for (int i = 0; i < capacity; ++i) {
            values[i] = 0;
            times[i] = 0L;
        }
    }
    
    /**
     * Maps "steps back from newest" to an array slot with wraparound; for example, capacity 100,
     * head 2 and steps 5 gives 97.
     */
    private final int index(final int steps) {
        if (head - steps >= 0) {
            return head - steps;
        } else {
            return head - steps + this.capacity;
        }
    }
    
    /**
     * Counts the newest sample plus older ones, walking back while each is at most windowMillis
     * older than the newest. The result is never below 1. For example, with times 1000, 1100 and
     * 1250 and a window of 300, the result is 3.
     */
    private final int countInWindow() {
        int i = 1;
        while ((i < capacity) && (i < sampleCount)
                && ((times[index(0)]) - times[index(i)] <= windowMillis)) {
            ++i;
        }
        return i;
    }

    public void add(final float value, final long time) {
        this.head = (this.head + 1) % capacity;
        values[head] = value;
        times[head] = time;
        // Saturates at capacity so that countInWindow never reads slots that were never written.
        sampleCount += sampleCount < capacity ? 1 : 0;
    }

    public boolean isReady() {
        return countInWindow() >= 2;
    }

    public void reset() {
        for (int i = 0; i < capacity; ++i) {
            values[i] = 0;
            times[i] = 0L;
        }
        sampleCount = 0;
        head = 0;
    }

    public double rate() {
        double rate = 0d;
        if (isReady()) {
            // Uses the newest and oldest samples in the window; for example, 10 at 1000 ms and 40
            // at 1250 ms gives 30 / 0.25 = 120 per second. Equal timestamps leave the rate at 0.
            final double dt = (times[index(0)] - times[index(countInWindow() - 1)]) / 1000.d;
            final double dv = values[index(0)] - values[index(countInWindow() - 1)];
            if (dt > 0d) {
                rate = dv / dt;
            }
        }
        return rate;
    }

}
