/*
 * One oscillator made of three sines of accumulated time, each with a random phase and angular
 * speed drawn from the shared WaveParams and fixed at construction. advance adds dt to the total
 * time and recomputes sinA, sinB (as floats) and value. Before the first advance, all three read
 * 0.
 */
package com.ellaren.sadshadows.wave;

public class Wave
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    private final WaveParams params;

    private final double phaseA;
    private final double speedA;

    private final double phaseB;
    private final double speedB;

    private final double phaseC;
    private final double speedC;

    private float sinA = 0.0F;
    private float sinB = 0.0F;
    private double value = 0.0;

    /**
     * Total time so far. Angles are recomputed from it on every step rather than being stepped
     * forward incrementally.
     */
    private double time = 0;
    //----------------------------------------------------------------------
    // Constructor 
    //----------------------------------------------------------------------
    public Wave(WaveParams params) {
        this.params = params;
        this.phaseA = params.randomPhaseB();
        this.speedA = params.randomAngularA();
        this.phaseB = params.randomPhaseB();
        this.speedB = params.randomAngularA();
        this.phaseC = params.randomPhaseA();
        this.speedC = params.randomAngularB();
    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    public double getValue() {
        return this.value;
    }

    void advance(double dt) {
        this.time += dt;
        // Each output is in [-1, 1]; its speed sets how fast it cycles, and the sign of the speed
        // sets its direction.
        this.sinA = (float) Math.sin(phaseA + (speedA * time));
        this.sinB = (float) Math.sin(phaseB + (speedB * time));
        this.value = Math.sin(phaseC + (speedC * time));
    }

    public float getSinA() {
        return sinA;
    }

    public float getSinB() {
        return sinB;
    }

}
