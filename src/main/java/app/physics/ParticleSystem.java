/*
 * Holds particles in parallel arrays and advances them with a damped Verlet step driven by
 * per-particle forces sampled from a grid. step respawns a number of particles proportional to dt,
 * moving a cursor through the arrays in ring order. integrate then moves x and y and clamps them
 * to the unit square.
 */
package app.physics;

import app.physics2.Vector3;
import app.grid.sampling.FloatGrid;
import app.grid.sampling.RgbGrid;

import java.util.Random;

public class ParticleSystem {
    /**
     * Setting prev equal to current gives a new particle zero initial velocity in the Verlet step.
     */
    private final void spawn(int index) {
        // Position
        prevX[index] = x[index] = random.nextFloat();
        prevY[index] = y[index] = random.nextFloat();
        z[index] = random.nextFloat();

        // Attribute
        decays[index] = (float)Math.exp(-3.f * random.nextFloat());

        // Shape
        sizeX[index] = (float) Math.pow(random.nextFloat(), 2);
        sizeY[index] = (float) Math.pow(random.nextFloat(), 2);
    }

    public void clamp() {
        for (int index = 0; index < count; ++index) {
            x[index] = x[index] > 1.f ? 1.f : x[index];
            x[index] = x[index] < 0.f ? 0.f : x[index];

            y[index] = y[index] > 1.f ? 1.f : y[index];
            y[index] = y[index] < 0.f ? 0.f : y[index];
        }
    }

    public void step(long dt) {
        // dt / stepSize is a double division, so with stepSize 10 a dt of 25 gives round(2.5) = 3
        // respawns; capping at count keeps one call from respawning any slot twice.
        int additions = (int)Math.round(dt / stepSize);

        if (additions < 0) {
            additions = 0;
        }

        if (additions > count) {
            additions = count;
        }

        if (additions < 1) {
            return;
        }

        for (int index = 0; index < additions; ++index) {
            final int i = cursor;

            spawn(i);

            cursor = (cursor + 1) % count;
        }
    }

    public void applyForces(FloatGrid grid) {
        grid.lookup(x, y, forceX, forceY);
    }

    public void applyConstraints(RgbGrid grid) {
        grid.lookup(x, y, tints, shape);
    }

    // Damped Verlet step; positions are clamped to [0, 1] afterwards.
    public void integrate(long dt) {
        float sec = dt / 1000.f;

        for (int index = 0; index < count; ++index) {
            float xPrev = x[index];
            // New position = force / mass * sec^2 + current + damping * (current - previous); e.g.
            // x 0.5, prev 0.4, damping 0.9 and no force gives 0.59.
            x[index] = forceX[index] / mass * sec * sec + (x[index] + damping.value * (x[index] - prevX[index]));
            prevX[index] = xPrev;

            float yPrev = y[index];
            y[index] = forceY[index] / mass * sec * sec + (y[index] + damping.value * (y[index] - prevY[index]));
            prevY[index] = yPrev;
        }

        clamp();
    }

    private int count;
    private float x[], y[], z[];
    private float prevX[], prevY[];
    private float sizeX[], sizeY[];
    private float mass;
    private float forceX[], forceY[];
    private Vector3 shape;
    private float tints[];
    private float decays[];
    private Random random;
    private int cursor;
    private double stepSize;
    private Scalar damping;
}
