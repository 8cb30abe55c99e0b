/*
 * Fixed-size array of independent Waves that all draw from one WaveParams; advance steps every
 * wave by the same dt. The getters index the array directly, so an index must be in [0, count).
 */
package com.ellaren.sadshadows.wave;

import com.ellaren.sadshadows.GalaxyException;

public class WaveBank {
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    private final int count;
    private final Wave[] waves;

    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    public WaveBank(int count, final WaveParams params) throws GalaxyException {
        // A count of zero or less throws GalaxyException before any array is allocated.
        if (count <= 0) throw new GalaxyException();
        this.count = count;
        this.waves = new Wave[count];
        for (int i = 0; i < count; i++) {
            waves[i] = new Wave(params);
        }
    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    public double getValue(int index) {
        return waves[index].getValue();
    }

    public void advance(double dt) {
        for (int i = 0; i < count; i++) {
            waves[i].advance(dt);
        }
    }

    public float getSinA(int index) {
        return waves[index].getSinA();
    }

    public float getSinB(int index) {
        return waves[index].getSinB();
    }

}
