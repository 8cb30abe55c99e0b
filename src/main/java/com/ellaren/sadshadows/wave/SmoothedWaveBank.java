/*
 * WaveBank whose A and B sine outputs are shifted by the touch MotionTracker's integrated drag: X
 * is subtracted from A and Y is added to B, and each result is wrapped. advance steps the tracker
 * before the waves, and getTracker lets callers feed touch events in.
 */
package com.ellaren.sadshadows.wave;

import com.ellaren.sadshadows.GalaxyException;
import com.ellaren.sadshadows.motion.MotionTracker;

public class SmoothedWaveBank extends WaveBank
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    private final MotionTracker tracker = new MotionTracker(0.3d, 300L);

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    public SmoothedWaveBank(int count, WaveParams params) throws GalaxyException 
    {
        super(count, params);
    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    private final float wrap(float input) {
        return input % 10;
    }

    public MotionTracker getTracker() {
        return this.tracker;
    }

    @Override
    public void advance(double dt) {
        tracker.advance(dt);
        super.advance(dt);
    }

    @Override
    public float getSinA(int index) {
        return wrap(super.getSinA(index) - tracker.getX());
    }

    @Override
    public float getSinB(int index) {
        return wrap(super.getSinB(index) + tracker.getY());
    }

}
