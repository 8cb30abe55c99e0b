package com.ellaren.sadshadows.motion;

/**
 * Integrates an input that decays exponentially from the moment it is set. timeConstant must be
 * nonzero.
 */
public class DecayingIntegrator {
    //----------------------------------------------------------------------
    // Fields
    //----------------------------------------------------------------------
    private double integral = 0.0;    // Accumulated integral of the decayed input
    private double input = 0.0;         // Latest input of quantity to decay
    private double elapsed = 0.0;     // Time since the input was set
    private double previous = 0.0;     // Current decayed value of the input
    private final double timeConstant;  // Controls speed of decay

    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public DecayingIntegrator(double timeConstant) {
        this.timeConstant = timeConstant;
    }

    public double getIntegral() {
        return integral;
    }

    public void setInput(double input) {
        this.input = previous = input;
        this.elapsed = 0.0;
    }

    public void advance(double dt) {
        elapsed += dt;
        // Uses the value from before this step, so the first step after setInput integrates the
        // undecayed input.
        integral += previous * dt;
        // Example: with timeConstant 0.3 and elapsed 0.3, the value is input times e^-1, about
        // 37%.
        previous = input * Math.exp(-elapsed / timeConstant);
    }

}
