/*
 * Runs one physics step for three particle systems: hands the accumulators to the exporter,
 * samples each force grid into its system, integrates with a capped time step, and in debug mode
 * applies constraints from the rgb grid.
 */
package app.physics;

import app.debug.VisualizationException;
import app.grid.sampling.Accumulator;
import app.grid.sampling.Exporter;
import app.grid.sampling.FloatGrid;
import app.grid.sampling.RgbGrid;
import app.pool.PoolConfig;

public class Integrator {
    public void solve(ParticleSystem particlesX, ParticleSystem particlesY, ParticleSystem particlesZ, Exporter exporter, long dt) throws VisualizationException {
        final long stepSize = 25;

        exporter.applyFirst(first);
        exporter.applySecond(second);
        exporter.applyThird(third);

        if (config.isDebug()) {
            exporter.applyRgb(fourth);
        }

        // The casts require the first three grids to be FloatGrids, as the debug casts below
        // require the fourth to be an RgbGrid.
        particlesX.applyForces((FloatGrid)first.getGrid());
        particlesY.applyForces((FloatGrid)second.getGrid());
        particlesZ.applyForces((FloatGrid)third.getGrid());

        // dt is capped at 25 ms per call, so a 40 ms frame integrates as 25 ms; the remainder is
        // dropped, not carried over.
        if (dt > stepSize) dt = stepSize;

        particlesX.integrate(dt);
        particlesY.integrate(dt);
        particlesZ.integrate(dt);

        // Use fourth grid only in debug mode
        if (config.isDebug()) {
            particlesX.applyConstraints((RgbGrid)fourth.getGrid());
            particlesY.applyConstraints((RgbGrid)fourth.getGrid());
            particlesZ.applyConstraints((RgbGrid)fourth.getGrid());
        }
    }

    private Accumulator first;
    private Accumulator second;
    private Accumulator third;
    private Accumulator fourth;
    private PoolConfig config;
}
