package app.physics;

import app.debug.VisualizationException;
import app.grid.sampling.Exporter;
import app.world.WorldObject;

/**
 * World object that drives three particle systems on every update.
 */
public class Solver extends WorldObject {
    @Override
    public void update() throws VisualizationException {
        // The clock's time delta serves as dt both for respawning in step and for integration in solve.
        particlesX.step(getWorld().getClock().getTimeDelta());
        particlesY.step(getWorld().getClock().getTimeDelta());
        particlesZ.step(getWorld().getClock().getTimeDelta());

        integrator.solve(particlesX, particlesY, particlesZ, exporter, getWorld().getClock().getTimeDelta());
    }

    protected Solver() throws VisualizationException {
        super(null, null);
    }

    Integrator integrator;
    private ParticleSystem particlesX;
    private ParticleSystem particlesY;
    private ParticleSystem particlesZ;
    private Exporter exporter;
}
