/*
 * Random source for Wave parameters. Each instance picks a random-signed period of ±500 for A and
 * ±250 for B at construction and derives an angular speed of 2π/period from it. The methods return
 * a phase uniform in [0, 2π) and a speed scaled randomly by 0.8 to 1.2.
 */
package com.ellaren.sadshadows.wave;

import java.util.Random;

public class WaveParams
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    private Random random = new Random();
    /**
     * random is declared first so it exists when these field initializers run; for example, a
     * period of -500 gives an angular speed of about -0.01257.
     */
    private final double periodA = (random.nextBoolean() ? +1 : -1) * 500;
    private final double frequencyA = 1.0D / periodA;
    private final double angularA = frequencyA * Math.PI * 2;
    private final double periodB = (random.nextBoolean() ? +1 : -1) * 250;
    private final double frequencyB = 1.0D / periodB;
    private final double angularB = frequencyB * Math.PI * 2;

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    public double randomPhaseA() {
        return random.nextFloat() * Math.PI * 2.0D;
    }

    public double randomPhaseB() {
        return random.nextFloat() * Math.PI * 2.0D;
    }

    public double randomAngularB() {
        // A nextFloat of 0.5 gives a factor of 1.0, so the speed is exactly angularB, keeping that
        // sign.
        return (0.8D + (random.nextFloat() * 0.4D)) * angularB;
    }

    public double randomAngularA() {
        return (0.8D + (random.nextFloat() * 0.4D)) * angularA;
    }

}
